/*
 * The only way EditorPresenterImpl reaches the tab: it shows or hides the error layout and the
 * progress bar, stops the refresh spinner and drives the web view through these getters.
 */
package com.jalnerix.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * The editor's page tab as EditorPresenter sees it.
 */
public interface EditorView {

    LinearLayout getLinearErrorReload();

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBarWeb();

    Button getBtnErrorReload();
}
