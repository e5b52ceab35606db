/*
 * The page operations DtkSearchPresenter uses: the typed keyword, the host activity and its
 * starting intent, and the views it fills or hides. These are the hot, category and history tag
 * lists with their enclosing layouts, the clear-history button, and the suggestion list with its
 * layout; applySearchKeyword hands a chosen word back to the page.
 */
package com.jalnerix.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnerix.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The site search page as DtkSearchPresenter sees it.
 */
public interface IDtkSearchView {

    String getKeyword();

    Activity getHostActivity();

    /**
     * Read for JumpUtil.EXTRA_HOT_WORD, which becomes the search field's hint.
     */
    Intent getActivityIntent();

    CleanableEditText getEditText();

    LinearLayout getSearchTvBacLayout();

    TextView getSearchTextView();

    LinearLayout getRightIconLayout();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getSearchWordLayout();

    ListView getSearchWordListView();

    void applySearchKeyword(String name);
}
