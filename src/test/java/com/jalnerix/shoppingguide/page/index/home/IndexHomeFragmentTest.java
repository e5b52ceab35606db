/*
 * Drives IndexHomeFragment inside a freshly set-up IndexActivity under Robolectric and checks it
 * against ShopServer: the pager's pages and titles, the grid menu and back-key handling, the
 * search and footprint taps, push intents of type 6 and 13, and a category page's goods list with
 * refresh and error. setUp starts the server, builds the activity, adds a fragment made with
 * newInstance("old") into frame_index_container and waits for the pager's adapter. Every test then
 * reads views through the shared root and pager fields.
 */
package com.jalnerix.shoppingguide.page.index.home;

import static com.jalnerix.shoppingguide.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.jalnerix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.jalnerix.shoppingguide.page.index.aindex.IndexActivity;
import com.jalnerix.shoppingguide.page.search.SearchActivity;
import com.jalnerix.shoppingguide.ui.goods.GoodsListAdapter;
import com.jalnerix.shoppingguide.ui.widget.HackyViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeFragmentTest {

    private IndexActivity activity;
    private IndexHomeFragment home;
    private View root;
    private HackyViewPager pager;

    @Before
    public void setUp() {
        ShopServer.start();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home = IndexHomeFragment.newInstance("old");
        // commitNow rather than commit, because getView on the next line needs the fragment's view
        // to exist at once.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.frame_index_container, home).commitNow();
        root = home.getView();
        pager = root.findViewById(R.id.a3u);
        // Tests call pager.getAdapter() without a null check, so setup waits here until the
        // adapter is set.
        until(() -> pager.getAdapter() != null);
    }

    @After
    public void tearDown() {
        // Starts the server again so a test that made it unreachable leaves a working server for
        // the next one.
        ShopServer.start();
    }

    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pagesHintAndFloatLoadFromTheServer() {
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("女装", pager.getAdapter().getPageTitle(0));
        // contentEquals is used because getText returns a CharSequence that need not be a String.
        until(() -> "蓝牙耳机".contentEquals(((TextView) root.findViewById(R.id.a1j)).getText()));
        until(() -> root.findViewById(R.id.ei).getVisibility() == View.VISIBLE);
    }

    @Test
    public void gridMenuOpensWithItsAnimationsAndPicksAPageAndBackClosesIt() {
        View mask = root.findViewById(R.id.kx);
        root.findViewById(R.id.qs).performClick();
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertNotNull(root.findViewById(R.id.dy).getAnimation());
        GridView grid = root.findViewById(R.id.dy);
        assertEquals(3, grid.getAdapter().getCount());
        // Position 2 is the last of the three grid entries; after the mask is gone the pager must
        // stand on that same index.
        grid.performItemClick(null, 2, 2);
        until(() -> mask.getVisibility() == View.GONE);
        assertEquals(2, pager.getCurrentItem());

        root.findViewById(R.id.qs).performClick();
        // handleBackKey is static and gets a null event: while the menu is open it must report the
        // key as consumed, and once the mask is gone it must return false so a further back is
        // left to the activity.
        assertTrue(IndexHomeFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        until(() -> mask.getVisibility() == View.GONE);
        assertFalse(IndexHomeFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void searchAndFootprintTapsOpenTheirScreens() {
        root.findViewById(R.id.qj).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted());
        root.findViewById(R.id.qg).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), nextStarted());
    }

    /**
     * Builds an intent as a push arrives: INTENT_FROM_TYPE is "push" and the IntentDataBean under
     * "intentBean" carries the type and url.
     */
    private static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    @Test
    public void pushesOfType6And13ActAsInTheNewerHome() {
        home.onNewIntent(push(6, "http://127.0.0.1/old"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/old", opened.getDataString());
        // Moving to page 2 first makes the reset observable: type 13 with an empty url must bring
        // the pager back to page 0.
        pager.setCurrentItem(2, false);
        home.onNewIntent(push(13, ""));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void categoryPageShowsItsGoodsRefreshesAndShowsTheErrorOnFailure() throws IOException {
        until(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView() != null);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView list = page.findViewById(R.id.ve);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        assertEquals("纯棉宽松T恤", ((GoodsListAdapter) list.getAdapter()).getItem(0).getDtitle());
        SwipeToLoadLayout swipe = page.findViewById(R.id.vb);
        // With the server unreachable, a refresh must end with the error view shown and the
        // spinner stopped; after start() the next refresh must hide the error view again.
        ShopServer.unreachable();
        swipe.setRefreshing(true);
        View error = page.findViewById(R.id.ly);
        until(() -> error.getVisibility() == View.VISIBLE && !swipe.isRefreshing());
        ShopServer.start();
        swipe.setRefreshing(true);
        until(() -> error.getVisibility() == View.GONE && !swipe.isRefreshing());
    }
}
