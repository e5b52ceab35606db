/*
 * Keeps a web column page's layouts in step with its WebView through a WebViewClient. A page start
 * shows the loading layout, a finish hides it and ends any pull refresh, and an error shows the
 * error layout. loadPage and the reload button share one path.
 */
package com.jalnerix.shoppingguide.page.index.home.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnerix.shoppingguide.page.index.home.HomeWebColumnView;

/**
 * Loads the column's page, with the loading layout until it has loaded and the error layout
 * when it fails.
 */
public class WebColumnPresenterImpl implements WebColumnPresenter {

    private final HomeWebColumnView view;

    public WebColumnPresenterImpl(HomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                view.getLoadingView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLoadingView().setVisibility(View.GONE);
                // Ends the pull-to-refresh state on every finish, whether or not the load came
                // from a pull.
                view.getRefreshLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Shows the error layout, which stays up until loadPage hides it again.
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
        // The reload button runs the same path as the first load.
        view.getReloadButton().setOnClickListener(v -> loadPage());
    }

    @Override
    public void loadPage() {
        // Hides the error layout before loading, so a retry starts with only the loading layout
        // showing.
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingView().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(view.getPageUrl());
    }
}
