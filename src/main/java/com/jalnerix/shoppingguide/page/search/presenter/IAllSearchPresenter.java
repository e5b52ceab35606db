/*
 * Contract for the whole-network search logic: loadData binds the search bar, and submitKeyword
 * opens the results for a word.
 */
package com.jalnerix.shoppingguide.page.search.presenter;

import com.jalnerix.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The whole-network search page's logic: searchKeyword fills the search bar and submits the word.
 */
public interface IAllSearchPresenter {

    void loadData();

    void searchKeyword(Goods_Search_Hot_New word);

    void submitKeyword(Goods_Search_Hot_New word);
}
