/*
 * Declares the favourites logic: init wires the tab once, then loadCollectList fetches the list
 * using one of the two load types.
 */
package com.jalnerix.shoppingguide.page.favorite.presenter;

/**
 * The favourites tab's logic; loadCollectList takes a load type, 70002 for the first load and
 * 70001 for a reload.
 */
public interface CollectPresenter {

    int LOAD_REFRESH = 70001;
    int LOAD_FIRST = 70002;

    void init();

    void loadCollectList(int loadType);
}
