/*
 * The getters a web column page exposes: its web view and page address, the pull-to-refresh
 * layout, and the loading view, error layout and reload button shown around a load.
 */
package com.jalnerix.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalnerix.shoppingguide.page.index.home.view.ExtendedWebView;

/**
 * A web column page of the home as WebColumnPresenter sees it.
 */
public interface HomeWebColumnView {

    Activity getHostActivity();

    SwipeToLoadLayout getRefreshLayout();

    ExtendedWebView getWebView();

    String getPageUrl();

    LinearLayout getLoadingView();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
