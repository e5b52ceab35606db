/*
 * The page operations AllSearchPresenter uses: the typed keyword, the host activity for starting
 * screens, the search bar's views for its listeners, and applySearchKeyword to hand a word back to
 * the page.
 */
package com.jalnerix.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnerix.shoppingguide.ui.widget.CleanableEditText;

/**
 * The whole-network search page as AllSearchPresenter sees it.
 */
public interface IAllSearchView {

    String getKeyword();

    Activity getHostActivity();

    CleanableEditText getEditText();

    LinearLayout getSearchTvBacLayout();

    TextView getSearchTextView();

    LinearLayout getRightIconLayout();

    void applySearchKeyword(String name);
}
