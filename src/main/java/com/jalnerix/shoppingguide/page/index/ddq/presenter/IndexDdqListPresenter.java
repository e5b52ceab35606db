/*
 * The contract a round's goods page drives. initViews has to run before loadData, because loading
 * fills the adapter that initViews creates.
 */
package com.jalnerix.shoppingguide.page.index.ddq.presenter;

/**
 * A round's goods list; loadData takes a load type, 70004 for the first load and 70001 for a
 * refresh.
 */
public interface IndexDdqListPresenter {

    int LOAD_REFRESH = 70001;
    int LOAD_FIRST = 70004;

    /** position: the last item shown, counted from 0; the float button counts it from 1, as scrolling does. */
    void setCurrentPosition(int position);

    void initViews();

    void loadData(int loadType);
}
