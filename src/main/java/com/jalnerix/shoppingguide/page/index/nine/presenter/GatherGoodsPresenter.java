/*
 * Declares the gathered goods screen's calls, where initAdapter must come before loadPage.
 */
package com.jalnerix.shoppingguide.page.index.nine.presenter;

/**
 * The gathered goods list's logic; loadPage takes a load type, 70002 for the first load and
 * 70001 for a refresh.
 */
public interface GatherGoodsPresenter {

    int LOAD_REFRESH = 70001;
    int LOAD_FIRST = 70002;

    void initAdapter();

    void loadPage(int loadType);
}
