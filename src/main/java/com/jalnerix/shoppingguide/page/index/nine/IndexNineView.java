/*
 * Declares the widgets of the 9.9 tab that IndexNinePresenter drives: the navigation row, the
 * section tabs and pager, pull-to-refresh, and the loading and error layouts.
 */
package com.jalnerix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalnerix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The 9.9 tab as IndexNinePresenter sees it.
 */
public interface IndexNineView {

    Activity getHostActivity();

    /**
     * The manager that holds the section pages behind the pager.
     */
    FragmentManager getSupportFragmentManager();

    RecyclerView getRecyclerNavigation();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeToLoadLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getLinearLoading();

    ViewPager getViewPager();

    LinearLayout getLinearErrorReload();

    /**
     * The reload button, which the presenter re-wires on every load.
     */
    Button getBtnErrorReload();
}
