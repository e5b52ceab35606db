/*
 * Opens SearchActivity with a hot word extra and checks its "site" and "all" search fragments
 * against ShopServer: hot and category words, suggestions while typing, submitting with history, a
 * single Enter press, clearing history, back, and the clipboard offer on resume. open builds the
 * activity and caches the site fragment's view. resultKeyword consumes the next started intent and
 * reads EXTRA_KEYWORD from it, so each call sees only what was started since the previous call.
 * History is read only after controller.pause().resume().
 */
package com.jalnerix.shoppingguide.page.search;

import static com.jalnerix.shoppingguide.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.ui.goods.GoodsListAdapter;
import com.jalnerix.shoppingguide.util.intent.JumpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;
    private View site;

    @Before
    public void setUp() {
        ShopServer.start();
    }

    private void open() {
        controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra(JumpUtil.EXTRA_HOT_WORD, "蓝牙耳机")).setup();
        activity = controller.get();
        site = activity.getSupportFragmentManager().findFragmentByTag("site").getView();
    }

    /**
     * Collects the text of every child of the given view group in order; each child must be a
     * TextView.
     */
    private static List<String> tags(View flow) {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) flow).getChildCount(); i++) {
            tags.add(((TextView) ((ViewGroup) flow).getChildAt(i)).getText().toString());
        }
        return tags;
    }

    private String resultKeyword() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started, so tests can assert that a submit opened nothing.
        return intent == null ? null : intent.getStringExtra(SearchResultActivity.EXTRA_KEYWORD);
    }

    private void submitTyped(String keyword) {
        ((EditText) site.findViewById(R.id.cr)).setText(keyword);
        site.findViewById(R.id.pk).performClick();
    }

    @Test
    public void showsHotWordsCategoryWordsAndTheHistory() {
        open();
        assertEquals("蓝牙耳机", ((EditText) site.findViewById(R.id.cr)).getHint().toString());
        // Waits for 4 tags in one group and 15 in the other before reading the first.
        until(() -> tags(site.findViewById(R.id.di)).size() == 4 && tags(site.findViewById(R.id.dg)).size() == 15);
        assertEquals("连衣裙", tags(site.findViewById(R.id.di)).get(0));
        assertEquals(View.GONE, site.findViewById(R.id.mx).getVisibility());
        submitTyped("坚果");
        // After the resume the history holds only 坚果, and its container must now be visible.
        controller.pause().resume();
        assertEquals(List.of("坚果"), tags(site.findViewById(R.id.dh)));
        assertEquals(View.VISIBLE, site.findViewById(R.id.mx).getVisibility());
    }

    @Test
    public void typingShowsSuggestionsFromTheServer() {
        open();
        ((EditText) site.findViewById(R.id.cr)).setText("裤");
        until(() -> site.findViewById(R.id.kt).getVisibility() == View.VISIBLE);
        ListView suggestions = site.findViewById(R.id.rh);
        // The first three suggestions for 裤 come in server order; clicking position 1 must open
        // results for 高腰牛仔裤.
        assertEquals(List.of("裤装", "高腰牛仔裤", "运动短裤"), List.of(suggestions.getAdapter().getItem(0),
                suggestions.getAdapter().getItem(1), suggestions.getAdapter().getItem(2)));
        suggestions.performItemClick(null, 1, 1);
        assertEquals("高腰牛仔裤", resultKeyword());
    }

    @Test
    public void submittingRecordsTheKeywordAndOpensItsGoodsButNotAnEmptyOne() {
        open();
        // An empty submit must start nothing.
        submitTyped("");
        assertNull(resultKeyword());
        until(() -> tags(site.findViewById(R.id.di)).size() == 4);
        ((ViewGroup) site.findViewById(R.id.di)).getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("坚果", intent.getStringExtra(SearchResultActivity.EXTRA_KEYWORD));
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        RecyclerView list = results.findViewById(R.id.recycler_search_result);
        until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("坚果礼盒", ((GoodsListAdapter) list.getAdapter()).getItem(0).getDtitle());
        assertEquals(8, list.getAdapter().getItemCount());
        controller.pause().resume();
        assertEquals(List.of("坚果"), tags(site.findViewById(R.id.dh)));
    }

    @Test
    public void oneEnterOpensOneResultsScreen() {
        open();
        EditText keyword = site.findViewById(R.id.cr);
        keyword.setText("耳机");
        // Down and up of one Enter press must start exactly one results screen, so the second
        // resultKeyword finds nothing.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("耳机", resultKeyword());
        assertNull(resultKeyword());
    }

    @Test
    public void clearingTheHistoryEmptiesIt() {
        open();
        submitTyped("耳机");
        submitTyped("牛轧糖");
        controller.pause().resume();
        // Newest first: 牛轧糖, submitted last, leads the history.
        assertEquals(List.of("牛轧糖", "耳机"), tags(site.findViewById(R.id.dh)));
        site.findViewById(R.id.lh).performClick();
        assertTrue(tags(site.findViewById(R.id.dh)).isEmpty());
        assertEquals(View.GONE, site.findViewById(R.id.mx).getVisibility());
    }

    @Test
    public void backHidesTheKeyboardAndClosesTheScreen() {
        open();
        site.findViewById(R.id.nq).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allSearchTakesAKeywordTheSameWay() {
        open();
        // The "all" fragment, found by its tag, has its own submit control: empty text starts
        // nothing and 音箱 is passed on.
        activity.findViewById(R.id.tv_search_all).performClick();
        View all = activity.getSupportFragmentManager().findFragmentByTag("all").getView();
        ((EditText) all.findViewById(R.id.cr)).setText("");
        all.findViewById(R.id.pl).performClick();
        assertNull(resultKeyword());
        ((EditText) all.findViewById(R.id.cr)).setText("音箱");
        all.findViewById(R.id.pl).performClick();
        assertEquals("音箱", resultKeyword());
    }

    /**
     * The offer's message colour and button texts are blanked in the source, so Color.parseColor("")
     * throws once a new keyword waits on the clipboard; this test goes up to that point.
     */
    @Test
    public void allSearchOffersANewClipboardKeywordOnResumeUpToTheBlankedColour() {
        open();
        activity.findViewById(R.id.tv_search_all).performClick();
        controller.pause().resume();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "机械键盘"));
        try {
            controller.pause().resume();
            fail("the blanked colour was parsed");
        } catch (StringIndexOutOfBoundsException expected) {
            // The exception must come from a parseColor frame, so an out-of-bounds failure
            // anywhere else does not satisfy the test.
            assertTrue(Arrays.stream(expected.getStackTrace()).anyMatch(frame -> frame.getMethodName().equals("parseColor")));
        }
    }
}
