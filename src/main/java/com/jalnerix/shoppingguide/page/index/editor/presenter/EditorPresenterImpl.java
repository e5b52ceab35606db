/*
 * initWebView attaches the page listener and the reload button. loadPage hides the error layout,
 * shows the progress bar and loads the page under the base URL. The listener then shows the bar
 * when a page starts, hides it and stops the refresh spinner when it finishes, and shows the error
 * layout on an error.
 */
package com.jalnerix.shoppingguide.page.index.editor.presenter;

import android.graphics.Bitmap;
import android.view.View;

import com.dtk.lib_net.api.ApiClient;
import com.jalnerix.shoppingguide.page.index.editor.EditorView;

import im.delight.android.webview.AdvancedWebView;

/**
 * Loads the editor's page from the shopping service's site, with the progress bar while it
 * loads and the error layout when it fails.
 */
public class EditorPresenterImpl implements EditorPresenter {

    private final EditorView view;

    public EditorPresenterImpl(EditorView view) {
        this.view = view;
    }

    @Override
    public void initWebView() {
        view.getWebView().setListener(view.getHostActivity(), new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                view.getProgressBarWeb().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(String url) {
                view.getProgressBarWeb().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
            }
        });
        view.getBtnErrorReload().setOnClickListener(v -> reload());
    }

    @Override
    public void loadPage() {
        // Hidden first so a reload after a failure doesn't leave the error layout over the new
        // page.
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getProgressBarWeb().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(ApiClient.baseUrl(ApiClient.BASE_URL) + "page/editor");
    }

    @Override
    public void reload() {
        // Takes the same path as the first load, so the reload button also hides the error layout.
        loadPage();
    }
}
