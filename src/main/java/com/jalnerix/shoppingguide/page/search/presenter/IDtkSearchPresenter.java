/*
 * Contract for the site search logic: loading the tags, binding the listeners, refreshing on
 * resume and submitting a word.
 */
package com.jalnerix.shoppingguide.page.search.presenter;

import com.jalnerix.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The site search page's logic.
 */
public interface IDtkSearchPresenter {

    void loadData();

    void bindEvents();

    void onResume();

    void submitKeyword(Goods_Search_Hot_New word);
}
