/*
 * Shows each comment keyword as one tag in the search tag layout. That layout's root must be a
 * TextView, because convert casts the whole item view to one.
 */
package com.jalnerix.shoppingguide.page.detail.adapter.vh;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.Keyword;
import com.dtk.lib_view.adapter.QuickAdapter;

import java.util.List;

/**
 * The keyword tags of a goods item's comments, each with its count.
 */
public class CommentsTagFlexBoxAdapter extends QuickAdapter<Keyword> {

    public CommentsTagFlexBoxAdapter(List<Keyword> data) {
        super(data);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_search_tag;
    }

    /**
     * The label is whatever Keyword.toString returns, so changing that method changes every tag's
     * text.
     */
    @Override
    protected void convert(View itemView, Keyword item) {
        ((TextView) itemView).setText(item.toString());
    }
}
