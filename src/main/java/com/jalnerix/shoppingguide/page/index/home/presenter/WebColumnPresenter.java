/*
 * Declares the two calls a web column page makes on its logic, where init must come before
 * loadPage.
 */
package com.jalnerix.shoppingguide.page.index.home.presenter;

/**
 * A web column page's logic: init sets the web view up, loadPage loads the column's address.
 */
public interface WebColumnPresenter {

    void init();

    void loadPage();
}
