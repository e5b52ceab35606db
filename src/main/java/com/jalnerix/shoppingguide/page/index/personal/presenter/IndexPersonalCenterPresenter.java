/*
 * Declares the personal centre's calls: init wires the controls, and the two load calls run
 * separate requests.
 */
package com.jalnerix.shoppingguide.page.index.personal.presenter;

/**
 * The personal centre's logic: init sets the controls up, loadData loads the user's profile and
 * figures, refreshData the activity picture and the tool grids.
 */
public interface IndexPersonalCenterPresenter {

    void init();

    void loadData();

    void refreshData();
}
