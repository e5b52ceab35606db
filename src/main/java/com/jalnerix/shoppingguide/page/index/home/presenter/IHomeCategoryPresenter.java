/*
 * Declares the calls a category page's view makes on its logic: set up the adapter, load the
 * header, load items by load type, and report the scroll position.
 */
package com.jalnerix.shoppingguide.page.index.home.presenter;

/**
 * A category page's logic; loadData takes a load type, 70002 for the first load and 70001 for a
 * refresh.
 */
public interface IHomeCategoryPresenter {

    int LOAD_REFRESH = 70001;
    int LOAD_FIRST = 70002;

    /** position: the last item shown, counted from 0; the float button counts it from 1, as scrolling does. */
    void setPosition(int position);

    /**
     * Builds the page's list adapter; loadHeader and loadData have nothing to fill until it
     * exists.
     */
    void initAdapter();

    void loadHeader();

    void loadData(int loadType);
}
