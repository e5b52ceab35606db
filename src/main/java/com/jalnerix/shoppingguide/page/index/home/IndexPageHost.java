/*
 * Lets a presenter drive the older home screen through getters. It covers the category grid, the
 * search hint, the float image and drag float view with its close layout, the cut line, the tab
 * pager and tab layout, and the error layout. The hosting activity and fragment are reached
 * through their own getters.
 */
package com.jalnerix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnerix.shoppingguide.ui.widget.DragFloatView;
import com.jalnerix.shoppingguide.ui.widget.HackyViewPager;
import com.jalnerix.shoppingguide.ui.widget.MyGridView;
import com.jalnerix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The older home screen as IndexHomePresenter sees it; getHostFragmentManager gives the fragment
 * whose child manager holds the pages.
 */
public interface IndexPageHost {

    Activity getHostActivity();

    MyGridView getGridView();

    TextView getSearchDescText();

    ImageView getFloatImage();

    DragFloatView getDragFloatView();

    View getCutLineView();

    Fragment getHostFragmentManager();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();

    void createPresenter();
}
