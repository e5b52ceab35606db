/*
 * Binds each comment into item_goods_comment: user and date share one text, joined by two spaces,
 * and the content goes below.
 */
package com.jalnerix.shoppingguide.page.comments.adapter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.Comment;
import com.dtk.lib_view.adapter.QuickAdapter;

import java.util.List;

/**
 * A goods item's comments: who wrote each, when, and what.
 */
public class GoodsCommentsAdapter extends QuickAdapter<Comment> {

    public GoodsCommentsAdapter(List<Comment> data) {
        super(data);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_goods_comment;
    }

    /**
     * String concatenation turns a null user or date into the word "null" in the shown text.
     */
    @Override
    protected void convert(View itemView, Comment item) {
        ((TextView) itemView.findViewById(R.id.tv_comment_user)).setText(item.getUser() + "  " + item.getDate());
        ((TextView) itemView.findViewById(R.id.tv_comment_content)).setText(item.getContent());
    }
}
