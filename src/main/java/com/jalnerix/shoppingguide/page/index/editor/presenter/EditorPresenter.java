/*
 * Call initWebView before loading, because its listener is what hides the progress bar afterwards.
 */
package com.jalnerix.shoppingguide.page.index.editor.presenter;

/**
 * The editor's page: initWebView sets the web view up, loadPage loads the page, reload loads it again.
 */
public interface EditorPresenter {

    void initWebView();

    void loadPage();

    void reload();
}
