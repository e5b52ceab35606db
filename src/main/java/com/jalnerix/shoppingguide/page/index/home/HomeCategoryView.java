/*
 * Everything CategoryPresenterImpl touches on a category page: the goods list and its grid layout
 * manager, the category id used in each request, the sort bar, the refresh layout, the loading and
 * error views, and the float-button parts it passes to the goods loader.
 */
package com.jalnerix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalnerix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.jalnerix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * A category page of the older home as CategoryPresenter sees it; the getHome views are the
 * older home's float button: its panel, number row, current and total texts, and back-to-top.
 */
public interface HomeCategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    /**
     * Sent as the cid parameter of every goods page request.
     */
    String getCategoryId();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getHomeRelativeLayout();

    LinearLayout getHomeLinearLayout();

    TextView getHomeTextView();

    TextView getHomeTitleView();

    LinearLayout getHomeBottomLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    GoodsListOrderByView getOrderView();

    Button getBtnErrorReload();

    View getHomeView();
}
