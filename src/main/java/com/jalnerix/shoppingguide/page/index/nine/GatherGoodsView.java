/*
 * Declares the widgets of the gathered goods screen: the list, the pull-to-refresh layout, the
 * float button with its counter and back-to-top part, and the loading and error layouts.
 */
package com.jalnerix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The gathered goods list as GatherGoodsPresenter sees it.
 */
public interface GatherGoodsView {

    Activity getHostActivity();

    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    /**
     * The current and total counts shown in the float button.
     */
    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getLinearErrorReload();

    /**
     * The reload button inside the error layout returned above.
     */
    Button getBtnErrorReload();

    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();
}
