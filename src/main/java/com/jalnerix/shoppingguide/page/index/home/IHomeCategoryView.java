/*
 * The view a home category page hands to HomeCategoryPresenter: the goods recycler, the category
 * id and sort bar read for each page request, the refresh and error layouts, and the home's
 * float-button parts that are given to the goods loader.
 */
package com.jalnerix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalnerix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.jalnerix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * A category page of the home as HomeCategoryPresenter sees it; the float button belongs to the home.
 */
public interface IHomeCategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Read again for every page request as the cid parameter.
     */
    String getCategoryId();

    String getStatParams();

    View getSnapTopView();

    View getSnapBottomView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    /**
     * Made visible whenever a page is shown, unless the category pop-up is open.
     */
    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatBtnToTop();

    LinearLayout getErrorLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    FrameLayout getContentLayout();
}
