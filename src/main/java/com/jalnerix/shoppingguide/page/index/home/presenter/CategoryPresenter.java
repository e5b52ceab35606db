/*
 * The contract between an older-home category page and its presenter. loadHeader wires up the sort
 * bar, and the implementation uses the load type to decide whether the list jumps to the top
 * first.
 */
package com.jalnerix.shoppingguide.page.index.home.presenter;

/**
 * A category page's logic in the older home; loadGoodsList takes a load type, 70002 for the
 * first load and 70001 for a refresh.
 */
public interface CategoryPresenter {

    /** position: the last item shown, counted from 0; the float button counts it from 1, as scrolling does. */
    void setCurrentPosition(int position);

    void loadHeader();

    void loadBanner();

    void loadGoodsList(int loadType);
}
