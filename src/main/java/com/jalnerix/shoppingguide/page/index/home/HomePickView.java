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

    View getHomeTabLeft();

    View getHomeTabRight();

    View getHomeTabCenter();

    View getHomeTabExtra();

    View getPickBackground();

    View getRecyclerTarget();

    View getHomeNavLeft();

    View getHomeNavRight();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getRefreshLayout();

    boolean isIndexTopShown();

    LinearLayout getLeftTabBar();

    RelativeLayout getTopTitleLayout();

    LinearLayout getTabBarLayout();

    TextView getTopTitleFindText();

    TextView getTopTitlePickedText();

    LinearLayout getTabBarPanel();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleIndicator();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleIndicator();

    StaggeredGridLayoutManager getLayoutManager();
}
