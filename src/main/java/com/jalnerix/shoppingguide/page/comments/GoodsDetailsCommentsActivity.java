/*
 * Builds the comments page and the questions page from the same tbId extra and adds both to one
 * container up front, with questions hidden, so a tab tap only shows one page and hides the other.
 * A question tap stacks a detail page on the back stack over them. Switching tabs pops that detail
 * first, so it never stays above the newly shown page. The two tab views' selected state follows
 * whichever page is shown, starting on comments.
 */
package com.jalnerix.shoppingguide.page.comments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dataoke.shoppingguide.app764733.R;

/**
 * A goods item's comments and questions (its tbId comes in the intent), one page shown at a
 * time; a tapped question opens the question's detail, which back closes.
 */
public class GoodsDetailsCommentsActivity extends FragmentActivity {

    public static final String EXTRA_TB_ID = "tbId";

    private Fragment comments;
    private Fragment questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_comments);
        String tbId = getIntent().getStringExtra(EXTRA_TB_ID);
        comments = FragmentComments.newInstance(tbId);
        questions = FragmentGoodsQuestionList.newInstance(tbId);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_comments_container, comments, "comments")
                .add(R.id.frame_comments_container, questions, "questions")
                .hide(questions)
                .commitNow();
        findViewById(R.id.tv_tab_comments).setOnClickListener(v -> show(comments, questions));
        findViewById(R.id.tv_tab_questions).setOnClickListener(v -> show(questions, comments));
        findViewById(R.id.tv_tab_comments).setSelected(true);
    }

    private void show(Fragment shown, Fragment hidden) {
        // Removes a stacked question detail, if there is one, before switching. With an empty back
        // stack this does nothing.
        getSupportFragmentManager().popBackStackImmediate();
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commitNow();
        findViewById(R.id.tv_tab_comments).setSelected(shown == comments);
        findViewById(R.id.tv_tab_questions).setSelected(shown == questions);
    }

    public void onQuestionItemClick() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_comments_container, FragmentGoodsQuestionDetail.newInstance(getIntent().getStringExtra(EXTRA_TB_ID)), "detail")
                .addToBackStack("detail")
                .commit();
    }
}
