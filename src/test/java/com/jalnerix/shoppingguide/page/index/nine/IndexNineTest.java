/*
 * Opens IndexActivity on tab index 2 (fragment tag "tab2") and checks that tab against ShopServer:
 * navigation entries, section tabs in a ViewPager with one goods list per section, the back-to-top
 * float button, pull-to-refresh tied to the app bar, error and retry, push handling, static views
 * released on destroy, and the NineGatherGoodsListActivity opened from an entry. open builds the
 * activity and caches the tab's root view and pager. page(index) finds a section's fragment by its
 * pager tag, waits for its list to hold goods and returns the list's GoodsListAdapter.
 */
package com.jalnerix.shoppingguide.page.index.nine;

import static com.jalnerix.shoppingguide.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.jalnerix.shoppingguide.page.index.aindex.IndexActivity;
import com.jalnerix.shoppingguide.ui.goods.GoodsListAdapter;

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
public class IndexNineTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private View tab;
    private ViewPager pager;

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
        activity.showTab(2);
        // The tab fragment is looked up right after showTab, so the test relies on showTab adding
        // or showing it synchronously.
        tab = activity.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        pager = tab.findViewById(R.id.viewpager);
    }

    private GoodsListAdapter page(int index) {
        android.support.v4.app.FragmentManager pages = activity.getSupportFragmentManager()
                .findFragmentByTag("tab2").getChildFragmentManager();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; position
        // 3, for example, gives "android:switcher:" + R.id.viewpager + ":3", which reaches the
        // section fragment without going through the adapter.
        String name = "android:switcher:" + R.id.viewpager + ":" + index;
        // Each section fragment's root view is itself the RecyclerView; the wait covers a fragment
        // not yet created, a view not yet inflated and a list still empty.
        until(() -> pages.findFragmentByTag(name) != null && pages.findFragmentByTag(name).getView() != null
                && ((RecyclerView) pages.findFragmentByTag(name).getView()).getAdapter().getItemCount() > 0);
        return (GoodsListAdapter) ((RecyclerView) pages.findFragmentByTag(name).getView()).getAdapter();
    }

    @Test
    public void closingTheAppLetsGoOfTheTabsSharedViews() {
        open();
        page(0);
        controller.pause().stop().destroy();
        // Destroying the activity must clear IndexNineNewFragment's static fields, read here
        // without an instance; page(0) first makes sure the tab finished loading.
        assertNull(IndexNineNewFragment.swipeToLoadLayout);
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexNineNewFragment.getRelativeFloatBtn());
    }

    @Test
    public void showsNavigationEntriesSectionTabsAndTheirGoods() {
        open();
        RecyclerView navs = tab.findViewById(R.id.recycler_nine_new_top_navigation);
        until(() -> navs.getAdapter() != null && navs.getChildCount() == 3);
        assertEquals("19.9封顶", ((TextView) navs.getChildAt(0)).getText().toString());
        assertEquals("精选", pager.getAdapter().getPageTitle(0));
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(10, page(0).getItemCount());
        pager.setCurrentItem(3, false);
        // Section 3 is made current before it is read; its list holds three goods, headed by
        // 快充数据线.
        assertEquals("快充数据线", page(3).getItem(0).getDtitle());
        assertEquals(3, page(3).getItemCount());
    }

    @Test
    public void theFloatButtonTakesTheShownSectionBackToTop() {
        open();
        page(0);
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("tab2")
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
        // Scrolling the first section to its last of ten items must reveal the float button; its
        // to-top control must then bring the list back until it cannot scroll up.
        list.scrollToPosition(9);
        View button = tab.findViewById(R.id.relative_float_btn);
        until(() -> button.getVisibility() == View.VISIBLE);
        tab.findViewById(R.id.linear_float_btn_to_top).performClick();
        until(() -> !list.canScrollVertically(-1));
    }

    @Test
    public void pullToRefreshWorksOnlyWhileTheAppBarIsOpen() {
        open();
        page(0);
        SwipeToLoadLayout swipe = tab.findViewById(R.id.swipeToLoadLayout);
        until(swipe::isRefreshEnabled);
        AppBarLayout appBar = tab.findViewById(R.id.app_bar_layout);
        CoordinatorLayout coordinator = tab.findViewById(R.id.coordinatorLayout);
        // The app bar's Behavior is driven directly: a nested pre-scroll of 30 upward collapses
        // the bar, which must disable pull-to-refresh, and an unconsumed scroll of -30 expands it
        // and must re-enable it.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
        behavior.onNestedPreScroll(coordinator, appBar, pager, 0, 30, new int[2], ViewCompat.TYPE_TOUCH);
        assertFalse(swipe.isRefreshEnabled());
        behavior.onNestedScroll(coordinator, appBar, pager, 0, 0, 0, -30, ViewCompat.TYPE_TOUCH);
        assertTrue(swipe.isRefreshEnabled());
        swipe.setRefreshing(true);
        until(() -> !swipe.isRefreshing());
    }

    @Test
    public void retryAfterAFailedPullKeepsTheShownSectionWhichLaterPullsRefresh() throws IOException {
        open();
        page(0);
        pager.setCurrentItem(1, false);
        page(1);
        SwipeToLoadLayout swipe = tab.findViewById(R.id.swipeToLoadLayout);
        View error = tab.findViewById(R.id.linear_net_error_reload);
        // The pull fails while section 1 is current, so the error layout must appear.
        ShopServer.unreachable();
        swipe.setRefreshing(true);
        until(() -> error.getVisibility() == View.VISIBLE);
        ShopServer.start();
        // Retry must finish loading without moving the pager off section 1; a later pull must
        // succeed, hide the error and leave section 1 with five goods.
        error.findViewById(R.id.btn_net_error_reload).performClick();
        until(() -> tab.findViewById(R.id.linear_loading).getVisibility() == View.GONE);
        assertEquals(1, pager.getCurrentItem());
        swipe.setRefreshing(true);
        until(() -> !swipe.isRefreshing());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(5, page(1).getItemCount());
    }

    @Test
    public void navigationEntryOpensTheGatheredListWhichPagesRefreshesAndCloses() {
        open();
        RecyclerView navs = tab.findViewById(R.id.recycler_nine_new_top_navigation);
        until(() -> navs.getChildCount() == 3);
        // The third entry must start NineGatherGoodsListActivity; that very intent then builds the
        // activity, which shows the entry's title 59.9封顶.
        navs.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), intent.getComponent().getClassName());
        NineGatherGoodsListActivity list = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        assertEquals("59.9封顶", ((TextView) list.findViewById(R.id.tv_goods_list_title)).getText().toString());
        RecyclerView goods = list.findViewById(R.id.swipe_target);
        until(() -> goods.getAdapter().getItemCount() == 10);
        assertEquals("手机支架", ((GoodsListAdapter) goods.getAdapter()).getItem(0).getDtitle());
        // Scrolling to the tenth item must load more, growing the list from 10 to 16; the float
        // button then shows the total 16.
        goods.scrollToPosition(9);
        until(() -> goods.getAdapter().getItemCount() == 16);
        View button = list.findViewById(R.id.relative_float_btn);
        until(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("16", ((TextView) list.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        list.findViewById(R.id.linear_float_btn_to_top).performClick();
        until(() -> !goods.canScrollVertically(-1));
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoadLayout);
        // A refresh must bring the list back to its first 10 items, and the back control must
        // finish the activity.
        swipe.setRefreshing(true);
        until(() -> !swipe.isRefreshing() && goods.getAdapter().getItemCount() == 10);
        list.findViewById(R.id.linear_left_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void pushHandedToTheTabJumpsToTheSectionItNames() {
        open();
        until(() -> pager.getAdapter() != null);
        IntentDataBean bean = new IntentDataBean();
        // The bean carries only the url "s3" and no type; the tab must move the pager to index 2.
        bean.setUrl("s3");
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void failedLoadsShowTheErrorLayoutAndReloadLoadsAgain() throws IOException {
        ShopServer.unreachable();
        open();
        View error = tab.findViewById(R.id.linear_net_error_reload);
        until(() -> error.getVisibility() == View.VISIBLE);
        // The gathered list is built from intent_title and intent_tag extras while the server is
        // still unreachable, so both screens show their error layouts before either reload.
        NineGatherGoodsListActivity list = Robolectric.buildActivity(NineGatherGoodsListActivity.class,
                new Intent().putExtra("intent_title", "19.9封顶").putExtra("intent_tag", "n1")).setup().get();
        View listError = list.findViewById(R.id.linear_net_error_reload);
        until(() -> listError.getVisibility() == View.VISIBLE);
        ShopServer.start();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        until(() -> pager.getAdapter() != null && error.getVisibility() == View.GONE);
        listError.findViewById(R.id.btn_net_error_reload).performClick();
        until(() -> listError.getVisibility() == View.GONE);
        // After its own reload the list holds three goods for tag n1.
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }
}
