/*
 * IndexDdqNewListFragment implements this contract and passes itself to IndexDdqListPresenterImpl,
 * exposing the host activity, the round being shown, and the list, refresh, empty, loading, error
 * and floating-button views the presenter drives.
 */
package com.jalnerix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalnerix.shoppingguide.model.RushBuyRoundBean;
import com.jalnerix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {
    Activity              getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    /**
     * The round whose goods the list shows, read from the fragment's arguments.
     */
    RushBuyRoundBean getRoundBean();

    /**
     * IndexDdqNewListFragment returns null for all three placeholder texts.
     */
    String getPlaceholderText1();

    String getPlaceholderText2();

    String getPlaceholderText3();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager   getLinearLayoutManager();

    RelativeLayout getRelativeEmptyBase();

    /**
     * The floating-button and app-bar getters are served from static fields of the parent page.
     */
    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout      getLinearErrorReload();

    LinearLayout      getLinearLoading();

    Button      getBtnErrorReload();
}
