/*
 * Runs the whole IndexActivity against ShopServer and checks its home page: tab titles, the search
 * hint and float ad, the category pop-up and back key, the search, sign-in and message entries
 * with and without login, the error layout with reload, and push intents of type 6 and 13. Each
 * test builds its own activity through open or openLoaded, so a test can make the server
 * unreachable before the first load. The controller is kept so newIntent can deliver pushes to the
 * running activity.
 */
package com.jalnerix.shoppingguide.page.index.home;

import static com.jalnerix.shoppingguide.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.jalnerix.shoppingguide.page.index.aindex.IndexActivity;
import com.jalnerix.shoppingguide.page.personal.login.UserLoginActivity;
import com.jalnerix.shoppingguide.page.personal.msg.MessageActivity;
import com.jalnerix.shoppingguide.page.point.SignInActivity;
import com.jalnerix.shoppingguide.page.search.SearchActivity;
import com.jalnerix.shoppingguide.ui.goods.GoodsListAdapter;
import com.jalnerix.shoppingguide.ui.widget.HackyViewPager;
import com.jalnerix.shoppingguide.ui.widget.MyGridView;
import com.jalnerix.shoppingguide.util.common.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import standin.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private HackyViewPager pager;

    @Before
    public void setUp() {
        ShopServer.start();
    }

    @After
    public void tearDown() {
        ShopServer.start();
    }

    private void open() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.viewpager);
    }

    private void openLoaded() {
        open();
        // Loaded means the pager has at least one page; the failed-load test calls open alone
        // because that never happens there.
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
    }

    private Class<?> nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started or the intent names no component, so a missing start fails
        // the assertEquals instead of throwing a NullPointerException.
        return intent == null || intent.getComponent() == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test as an assertion rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void startsOnTheHomeWithTabsSearchHintAndFloatAd() {
        openLoaded();
        TextView hint = activity.findViewById(R.id.tv_index_home_search_recommend);
        // Waits for any hint text before comparing, so the comparison sees the loaded value and
        // not an empty field.
        until(() -> hint.getText().length() > 0);
        assertEquals("蓝牙耳机", hint.getText().toString());
        assertEquals("精选", pager.getAdapter().getPageTitle(0));
        until(() -> activity.findViewById(R.id.image_float_index_ad).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.linear_float_close).performClick();
        // Asserted without waiting: the close click must hide the ad at once.
        assertEquals(View.GONE, activity.findViewById(R.id.image_float_index_ad).getVisibility());
    }

    @Test
    public void categoryPopUpListsTheTabsMovesThePagerAndClosesOnBack() {
        openLoaded();
        View pop = activity.findViewById(R.id.index_home_category_pop_base);
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        MyGridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        // The pop-up grid has one entry per pager page; clicking the last entry must move the
        // pager to that same index.
        assertEquals(pager.getAdapter().getCount(), grid.getAdapter().getCount());
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, last, last);
        until(() -> pop.getVisibility() == View.GONE);
        assertEquals(last, pager.getCurrentItem());

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        // onKeyDown gets a real ACTION_DOWN back event: with the pop-up open it must return true
        // and only close the pop-up, so the activity is not finishing afterwards.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        until(() -> pop.getVisibility() == View.GONE);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchBarOpensTheSearchScreen() {
        openLoaded();
        activity.findViewById(R.id.linear_index_home_search_base).performClick();
        assertEquals(SearchActivity.class, nextStarted());
    }

    @Test
    public void signAndMessagesAskForLoginUntilLoggedIn() {
        openLoaded();
        // Logged out, both sign and messages lead to UserLoginActivity; nextStarted consumes each
        // intent, so every assertion sees only its own click.
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(UserLoginActivity.class, nextStarted());
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(UserLoginActivity.class, nextStarted());

        // After LoginUtil.login the same two taps must reach SignInActivity and MessageActivity
        // instead.
        LoginUtil.login(activity, "alice");
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(SignInActivity.class, nextStarted());
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(MessageActivity.class, nextStarted());
    }

    @Test
    public void failedLoadShowsTheErrorLayoutAndReloadLoadsAgain() throws IOException {
        // The server is made unreachable before open, so the activity's first load fails and the
        // error layout must appear.
        ShopServer.unreachable();
        open();
        View error = activity.findViewById(R.id.linear_net_error_reload);
        until(() -> error.getVisibility() == View.VISIBLE);
        ShopServer.start();
        // Reload after start() must fill the pager, hide the error layout and bring back the float
        // ad.
        error.findViewById(R.id.btn_net_error_reload).performClick();
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        assertEquals(View.GONE, error.getVisibility());
        until(() -> activity.findViewById(R.id.image_float_index_ad).getVisibility() == View.VISIBLE);
    }

    private static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    @Test
    public void pushOfType6OpensItsUrl() {
        openLoaded();
        // controller.newIntent delivers the push to the already running activity instead of
        // starting a new one.
        controller.newIntent(push(6, "http://127.0.0.1/page"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/page", opened.getDataString());
    }

    @Test
    public void pushOfType13MovesToTheFirstPageAndHandsTheIntentOn() {
        openLoaded();
        // Moving to the last page first makes the return to page 0 observable.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        controller.newIntent(push(13, "3004"));
        assertEquals(0, pager.getCurrentItem());
        // The intent must also reach the first page: its list, found by swipe_target, must come to
        // start with 机械键盘; a page whose view is not yet created just keeps the wait going.
        until(() -> {
            View pick = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
            RecyclerView list = pick == null ? null : pick.findViewById(R.id.swipe_target);
            return list != null && list.getAdapter().getItemCount() > 0 && "机械键盘".equals(((GoodsListAdapter) list.getAdapter()).getItem(0).getDtitle());
        });
    }
}
