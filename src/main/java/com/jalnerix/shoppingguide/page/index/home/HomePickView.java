/*
 * The getters the pick page's presenter uses on the home screen: the feed's recycler and refresh
 * layout, the float button's panel, its number row, current and total texts and back-to-top, and
 * the drag float view that it shows again.
 */
package com.jalnerix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The home's pick page as HomePickPresenter sees it; the float button's parts belong to the home.
 */
public interface HomePickView {

    Activity getHostActivity();

    LinearLayout getHomeTabBar();

    View getBannerView();

    View getNorView();

    View getPickFixationView1();

    View getPickFixationView2();

    View getPickBackground();

    View getRecyclerTarget();

    View getSnapTopView();

    View getSnapBottomView();

    RecyclerView getRecyclerView();

    /**
     * The presenter searches this layout's parent for the error layout, so that layout must sit
     * beside it in the same container.
     */
    SwipeToLoadLayout getRefreshLayout();

    /**
     * Checked before every float-button update; while it is true, scroll positions don't reach the
     * number.
     */
    boolean isCategoryShowing();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatBtnToTop();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleIndicator();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleIndicator();

    StaggeredGridLayoutManager getLayoutManager();
}
