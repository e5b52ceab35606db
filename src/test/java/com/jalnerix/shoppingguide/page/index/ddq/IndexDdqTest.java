/*
 * Robolectric tests of tab 1 of the index screen. The tab is a pager of timed sale rounds, with a
 * clickable strip of round titles above it, and each page holds a goods list. Each test first
 * calls open(), which caches the tab root, pager and strip, and then reaches a page's list through
 * list(). roundOnNow() picks the page that should start selected from the clock, so the expected
 * values depend on the time of day. ShopServer is started before and after every test, so a test
 * that makes it unreachable leaves it running for the next.
 */
package com.jalnerix.shoppingguide.page.index.ddq;

import static com.jalnerix.shoppingguide.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.aindex.IndexActivity;
import com.jalnerix.shoppingguide.ui.goods.GoodsListAdapter;
import com.jalnerix.shoppingguide.ui.widget.HackyViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import standin.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqTest {

    /**
     * Round start times in page order. They must stay ascending and zero-padded "HH:mm" for
     * roundOnNow to work, and their count matches the six strip items asserted below.
     */
    private static final String[] ROUNDS = {"00:00", "08:00", "10:00", "12:00", "15:00", "20:00"};

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private View tab;
    private HackyViewPager pager;
    private RecyclerView strip;

    @Before
    public void setUp() {
        ShopServer.start();
    }

    @After
    public void tearDown() {
        ShopServer.start();
    }

    /**
     * The tab is looked up by the fragment tag "tab1" after showTab(1). The fields are valid only
     * once this has run.
     */
    private void open() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.showTab(1);
        tab = activity.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        pager = tab.findViewById(R.id.viewpager);
        strip = tab.findViewById(R.id.recycler_indicator);
    }

    /**
     * Returns the index of the latest round whose start is not after now. Zero-padded "HH:mm"
     * strings sort as times do, so compareTo serves as a time comparison, and because ROUNDS is
     * ascending the last match wins. At 13:45, indexes 0 to 3 match and 15:00 and 20:00 do not,
     * giving 3. The first round starts at 00:00, so the result is never below 0.
     */
    private static int roundOnNow() {
        String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        int current = 0;
        for (int i = 0; i < ROUNDS.length; i++) {
            current = ROUNDS[i].compareTo(now) <= 0 ? i : current;
        }
        return current;
    }

    /**
     * Page fragments are found by the tag a FragmentPagerAdapter gives them: "android:switcher:"
     * plus the pager id plus the position. The first wait needs both the fragment and its view.
     * The second needs a filled list with the loading layout gone, so callers get a list whose
     * first rows are bound.
     */
    private RecyclerView list(int page) {
        android.support.v4.app.FragmentManager pages = activity.getSupportFragmentManager()
                .findFragmentByTag("tab1").getChildFragmentManager();
        until(() -> pages.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page) != null
                && pages.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView() != null);
        View pageView = pages.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
        RecyclerView list = pageView.findViewById(R.id.swipe_target);
        until(() -> list.getAdapter() != null && list.getChildCount() > 0
                && pageView.findViewById(R.id.linear_loading).getVisibility() == View.GONE);
        return list;
    }

    private static String firstTitle(RecyclerView list) {
        return ((GoodsListAdapter) list.getAdapter()).getItem(0).getDtitle();
    }

    @Test
    public void closingTheAppLetsGoOfTheTabsSharedViews() {
        open();
        list(roundOnNow());
        // After the activity is destroyed, the fragment's static getters must return null. The
        // list is loaded first, so the tab has built those views before it is torn down.
        controller.pause().stop().destroy();
        assertNull(IndexDdqNewFragment.getRelativeFloatBtn());
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexDdqNewFragment.getCoordinatorLayout());
    }

    @Test
    public void showsTheRoundsWithTheCurrentOneSelectedAndItsGoods() {
        open();
        until(() -> pager.getAdapter() != null);
        int current = roundOnNow();
        assertEquals(current, pager.getCurrentItem());
        assertEquals(6, strip.getAdapter().getItemCount());
        // View holders exist only for strip items that have been laid out, so the test waits for
        // the current one before reading it. Its title must be selected and must carry the round
        // time plus the "抢购中" line.
        until(() -> strip.findViewHolderForAdapterPosition(current) != null);
        TextView title = (TextView) strip.findViewHolderForAdapterPosition(current).itemView;
        assertTrue(title.isSelected());
        assertEquals(ROUNDS[current] + "\n抢购中", title.getText().toString());
        // First goods title expected on each round's page, indexed by round.
        String[] firsts = {"全麦面包", "坚果礼盒", "蓝牙耳机", "冻干草莓", "机械键盘"};
        assertEquals(firsts[current], firstTitle(list(current)));
    }

    @Test
    public void choosingAnotherRoundShowsItsGoodsAndAnEmptyRoundShowsTheEmptyView() {
        open();
        until(() -> pager.getAdapter() != null);
        // Picks a round other than the current one: 2 normally, 3 when 2 is current, so the click
        // always changes the page.
        int other = roundOnNow() == 2 ? 3 : 2;
        until(() -> strip.findViewHolderForAdapterPosition(other) != null);
        strip.findViewHolderForAdapterPosition(other).itemView.performClick();
        assertEquals(other, pager.getCurrentItem());
        assertEquals(other == 2 ? "蓝牙耳机" : "冻干草莓", firstTitle(list(other)));
        // The last round has no goods, so its list's first child must hold the empty view rather
        // than a goods row.
        pager.setCurrentItem(5, false);
        RecyclerView empty = list(5);
        assertTrue(empty.getChildAt(0).findViewById(R.id.frame_empty_base) != null);
    }

    @Test
    public void floatButtonShowsPositionOverTotalAndGoesToTop() {
        open();
        until(() -> pager.getAdapter() != null);
        pager.setCurrentItem(1, false);
        RecyclerView list = list(1);
        // Scrolling to index 3 must bring up the float button reading 4 over 4. Clicking to-top
        // must return the list to where it can no longer scroll up, after which the button hides.
        list.scrollToPosition(3);
        View button = tab.findViewById(R.id.relative_float_btn);
        until(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("4", ((TextView) button.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("4", ((TextView) button.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        button.findViewById(R.id.linear_float_btn_to_top).performClick();
        until(() -> !list.canScrollVertically(-1));
        assertEquals(View.GONE, button.getVisibility());
    }

    /**
     * Sends a down at fromY, a one-pixel move, and then a move to toY, all at x 100 and 10 ms
     * apart. No up event follows, so the gesture is left open.
     */
    private static void drag(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, fromY + 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
    }

    @Test
    public void pullingDownExpandsTheAppBarFirstThenRefreshes() {
        open();
        until(() -> pager.getAdapter() != null);
        RecyclerView list = list(pager.getCurrentItem());
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.getParent();
        // The app bar scrolled up: the tab's offset listener keeps its offset here.
        IndexDdqNewFragment.verticalOffset = -60;
        // With the bar offset below zero, the pull must not enable refresh. At offset 0 the same
        // drag leaves refresh enabled, and a refresh started then must finish.
        drag(swipe, 100, 300);
        assertFalse(swipe.isRefreshEnabled());
        IndexDdqNewFragment.verticalOffset = 0;
        drag(swipe, 100, 300);
        assertTrue(swipe.isRefreshEnabled());
        swipe.setRefreshing(true);
        until(() -> !swipe.isRefreshing());
    }

    @Test
    public void failedLoadShowsTheErrorLayoutAndReloadLoadsAgain() throws IOException {
        // The server is unreachable before the tab opens, so the first load fails. The reload
        // click after restarting the server must build the pager and hide the error layout.
        ShopServer.unreachable();
        open();
        View error = tab.findViewById(R.id.linear_net_error_reload);
        until(() -> error.getVisibility() == View.VISIBLE);
        ShopServer.start();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        until(() -> pager.getAdapter() != null);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void backLeavesTheTabToIndexActivity() {
        open();
        // Both the down and the up of the back key are dispatched, as a real key press sends them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
