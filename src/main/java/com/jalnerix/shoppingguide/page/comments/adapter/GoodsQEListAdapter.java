/*
 * Binds each QuestionBean into item_goods_question: the question, its answer, and the answer count
 * followed by the 个回答 suffix.
 */
package com.jalnerix.shoppingguide.page.comments.adapter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_view.adapter.QuickAdapter;
import com.jalnerix.shoppingguide.page.comments.bean.QuestionBean;

import java.util.List;

/**
 * The questions asked about a goods item, each with its first answer and its count of answers.
 */
public class GoodsQEListAdapter extends QuickAdapter<QuestionBean> {

    public GoodsQEListAdapter(List<QuestionBean> data) {
        super(data);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_goods_question;
    }

    /**
     * The int count concatenates directly: a question with 3 answers shows "3个回答", and one never
     * given a count shows "0个回答".
     */
    @Override
    protected void convert(View itemView, QuestionBean item) {
        ((TextView) itemView.findViewById(R.id.tv_question)).setText(item.getQuestion());
        ((TextView) itemView.findViewById(R.id.tv_question_answer)).setText(item.getAnswer());
        ((TextView) itemView.findViewById(R.id.tv_question_answer_count)).setText(item.getAnswerCount() + "个回答");
    }
}
