/*
 * Robolectric tests of GoodsDetailsCommentsActivity against ShopServer. Each test opens the
 * activity for a goods id, switches to the questions tab if needed, finds the page fragment by its
 * tag and polls its views with Waits.until. The tests cover loading turning into tag and comment
 * rows, the empty state, opening a question's detail fragment, and recovering from a failed
 * pull-to-refresh through the retry text. ShopServer is started before and after each test, so a
 * test that made it unreachable does not leave it that way.
 */
package com.jalnerix.shoppingguide.page.comments;

import static com.jalnerix.shoppingguide.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsCommentsTest {

    /**
     * Kept in a field so a test can reach the fragment manager after open returns, for example to
     * find the "detail" fragment.
     */
    private GoodsDetailsCommentsActivity activity;

    @Before
    public void setUp() {
        ShopServer.start();
    }

    @After
    public void tearDown() {
        ShopServer.start();
    }

    /**
     * Builds a fresh activity on each call. page both chooses the tab and serves as the fragment
     * tag, so a name with no matching fragment gives null and the getView call fails.
     */
    private View open(String tbId, String page) {
        activity = Robolectric.buildActivity(GoodsDetailsCommentsActivity.class,
                new Intent().putExtra(GoodsDetailsCommentsActivity.EXTRA_TB_ID, tbId)).setup().get();
        // Only the questions tab needs a click; the comments page is looked up without one.
        if (page.equals("questions")) {
            activity.findViewById(R.id.tv_tab_questions).performClick();
        }
        return activity.getSupportFragmentManager().findFragmentByTag(page).getView();
    }

    /**
     * Reads the text of the view with the given id inside a row; it fails if the row has no such
     * view or the view is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void commentsShowLoadingThenTagsOnOneLineOrAllAndTheCommentsWithTheEndText() {
        View page = open("1001", "comments");
        LoadStatusView status = page.findViewById(R.id.load_status_view);
        RecyclerView list = page.findViewById(R.id.swipe_target);
        // Waits for the status view to be gone and for five adapter rows; the assertions below
        // read a comment at position 1 and the end text at position 4.
        until(() -> status.getVisibility() == View.GONE && list.getAdapter().getItemCount() == 5);
        RecyclerView oneLine = list.findViewById(R.id.rv_single_line_comments);
        RecyclerView all = list.findViewById(R.id.rv_comments);
        assertEquals(View.VISIBLE, oneLine.getVisibility());
        assertEquals(View.GONE, all.getVisibility());
        // The collapsed one-line list's first child is a tag with its count in parentheses.
        assertEquals("质量好(86)", ((TextView) oneLine.getChildAt(0)).getText().toString());
        // The arrow swaps the one-line tag list for the full one, which holds all six tags.
        list.findViewById(R.id.btn_arrow).performClick();
        assertEquals(View.GONE, oneLine.getVisibility());
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(6, all.getAdapter().getItemCount());
        assertEquals("面料柔软，洗了不变形", text(list.getChildAt(1), R.id.tv_comment_content));
        assertEquals("没有更多评论了", ((TextView) list.getChildAt(4)).getText().toString());
    }

    @Test
    public void goodsWithoutCommentsShowsTheEmptyState() {
        View page = open("2002", "comments");
        LoadStatusView status = page.findViewById(R.id.load_status_view);
        // Child 1 of LoadStatusView carries its message text; the wait ends once it shows the
        // empty-state message.
        until(() -> "暂无内容".contentEquals(((TextView) status.getChildAt(1)).getText()));
        assertEquals(View.VISIBLE, status.getVisibility());
    }

    @Test
    public void questionsAreListedAndATappedOneShowsItsDetail() {
        View page = open("1001", "questions");
        RecyclerView list = page.findViewById(R.id.swipe_target);
        // Waits on laid-out children rather than the adapter count, because the rows themselves
        // are read and clicked below.
        until(() -> list.getChildCount() == 2);
        assertEquals("会起球吗？", text(list.getChildAt(0), R.id.tv_question));
        assertEquals("3个回答", text(list.getChildAt(0), R.id.tv_question_answer_count));
        list.getChildAt(1).findViewById(R.id.tv_question).performClick();
        // Tapping a question adds a fragment tagged "detail"; the wait covers a commit that may be
        // posted to the looper.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("detail") != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("detail").getView());
    }

    @Test
    public void pullToRefreshReloadsAndAFailureShowsRetryWhichLoadsAgain() throws IOException {
        View page = open("3001", "comments");
        RecyclerView list = page.findViewById(R.id.swipe_target);
        LoadStatusView status = page.findViewById(R.id.load_status_view);
        until(() -> list.getAdapter().getItemCount() == 3);
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        // From here requests fail, so the refresh below ends in the error state.
        ShopServer.unreachable();
        swipe.setRefreshing(true);
        // Both conditions are required: the refresh must have ended and the status view must be
        // showing the failure.
        until(() -> !swipe.isRefreshing() && status.getVisibility() == View.VISIBLE);
        TextView retry = (TextView) status.getChildAt(1);
        assertEquals("加载失败，点击重试", retry.getText().toString());
        // The server is reachable again before the retry click, so the reload it triggers
        // succeeds.
        ShopServer.start();
        retry.performClick();
        until(() -> status.getVisibility() == View.GONE);
        // A second refresh with the server back must reload the list to the same three rows.
        swipe.setRefreshing(true);
        until(() -> !swipe.isRefreshing());
        assertEquals(3, list.getAdapter().getItemCount());

        // Opens a second activity for the same goods on the questions tab and repeats the failure
        // and retry path there.
        View questions = open("3001", "questions");
        LoadStatusView questionStatus = questions.findViewById(R.id.load_status_view);
        RecyclerView questionList = questions.findViewById(R.id.swipe_target);
        until(() -> questionList.getAdapter().getItemCount() == 1);
        ShopServer.unreachable();
        ((SwipeToLoadLayout) questions.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        until(() -> questionStatus.getVisibility() == View.VISIBLE);
        ShopServer.start();
        // Child 1 is the retry text, as on the comments page.
        questionStatus.getChildAt(1).performClick();
        until(() -> questionStatus.getVisibility() == View.GONE);
    }
}
