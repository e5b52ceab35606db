/*
 * Implemented by the presenter that builds one pager page per round.
 */
package com.jalnerix.shoppingguide.page.index.ddq.presenter;

/**
 * The flash-sale tab's logic: loadData loads the day's rounds into the strip and the pager.
 */
public interface IndexDdqPresenter {

    void loadData();
}
