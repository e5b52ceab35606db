/*
 * IndexDdqNewFragment implements this contract and gives itself to IndexDdqPresenterImpl, exposing
 * the host activity, its child FragmentManager, and the tab header, indicator, view pager, loading
 * and error views the presenter fills.
 */
package com.jalnerix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnerix.shoppingguide.ui.widget.HackyViewPager;
import com.jalnerix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {
    LinearLayout      getLinearLoading();

    LinearLayout      getLinearErrorReload();

    Button getBtnErrorReload();

    Activity          getHostActivity();

    FragmentManager getChildManager();

    RelativeLayout    getRelativeTabBac();

    RecyclerIndicatorView getRecIndicator();

    HackyViewPager getViewpager();
}
