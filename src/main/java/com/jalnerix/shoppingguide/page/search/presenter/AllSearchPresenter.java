/*
 * Wires the whole-network search bar so that the search icon and the keyboard's submit key both
 * hand the typed keyword to the view's applySearchKeyword. searchKeyword sends a chosen word's
 * name the same way. submitKeyword opens the results for a word through SearchResultActivity.open,
 * which also records the word in the history.
 */
package com.jalnerix.shoppingguide.page.search.presenter;

import com.jalnerix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.jalnerix.shoppingguide.page.search.IAllSearchView;
import com.jalnerix.shoppingguide.page.search.SearchResultActivity;
import com.jalnerix.shoppingguide.util.common.KeyboardUtil;

/**
 * The whole-network search: the typed keyword is submitted from the search button or the
 * keyboard's search key.
 */
public class AllSearchPresenter implements IAllSearchPresenter {

    private final IAllSearchView view;

    public AllSearchPresenter(IAllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getRightIconLayout().setOnClickListener(v -> view.applySearchKeyword(view.getKeyword()));
        view.getEditText().setOnEditorActionListener((text, action, event) -> {
            if (KeyboardUtil.isSubmit(action, event)) {
                view.applySearchKeyword(view.getKeyword());
            }
            // Returning true marks every editor action as handled, whether it is a submit or not,
            // so the keyboard's default action for it does not run.
            return true;
        });
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New word) {
        view.applySearchKeyword(word.getName());
    }

    @Override
    public void submitKeyword(Goods_Search_Hot_New word) {
        SearchResultActivity.open(view.getHostActivity(), word);
    }
}
