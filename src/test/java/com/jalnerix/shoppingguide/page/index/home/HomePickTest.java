/*
 * Robolectric tests of the first page of the home screen, a two-column goods feed. open() builds
 * IndexActivity and waits for the feed list to exist, and openLoaded() also waits for items, so
 * those tests start from a filled feed. setUp resets the static HomePickPresenter.pushJumpValue,
 * which would otherwise keep a value an earlier test set, and starts ShopServer. tearDown starts
 * the server again after tests that made it unreachable.
 */
package com.jalnerix.shoppingguide.page.index.home;

import static com.jalnerix.shoppingguide.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.jalnerix.shoppingguide.page.index.aindex.IndexActivity;
import com.jalnerix.shoppingguide.page.index.home.presenter.HomePickPresenter;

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
public class HomePickTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        ShopServer.start();
        HomePickPresenter.pushJumpValue = "";
    }

    @After
    public void tearDown() {
        ShopServer.start();
    }

    private void open() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        until(() -> activity.findViewById(R.id.swipe_target) != null);
        list = activity.findViewById(R.id.swipe_target);
    }

    private void openLoaded() {
        open();
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    private String title(int child) {
        return ((TextView) list.getChildAt(child).findViewById(R.id.tv_goods_title)).getText().toString();
    }

    @Test
    public void feedShowsGoodsInTwoColumnsWithPriceCouponAndPicture() {
        openLoaded();
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The first page holds 10 goods. The picture counts as loaded once the image view holds a
        // BitmapDrawable.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("快充数据线", title(0));
        assertEquals("¥14.90", ((TextView) first.findViewById(R.id.tv_goods_price)).getText().toString());
        assertEquals("券 5 元", ((TextView) first.findViewById(R.id.tv_goods_coupon)).getText().toString());
        ImageView pic = first.findViewById(R.id.img_goods_pic);
        until(() -> pic.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndTheFloatButtonGoesToTop() {
        openLoaded();
        // Scrolling to index 9, the last of the first 10 goods, must load the next page and make
        // 20 items. The float button then shows a total of 24, above the loaded count, and a
        // position past 1.
        list.scrollToPosition(9);
        until(() -> list.getAdapter().getItemCount() == 20);
        View floatButton = activity.findViewById(R.id.relative_float_btn);
        until(() -> floatButton.getVisibility() == View.VISIBLE);
        assertEquals("24", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        int current = Integer.parseInt(((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals(true, current > 1);
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        until(() -> !list.canScrollVertically(-1));
        assertEquals(View.GONE, floatButton.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheFeedTheHomeAndTheActivity() {
        openLoaded();
        // Each piece of state the refresh should reset is first put in a non-default state: a push
        // value, a visible float button, a hidden float ad and an empty search hint. The first
        // three must reset as soon as refreshing starts. The hint refills only once the refresh
        // finishes, so the test waits for it.
        HomePickPresenter.pushJumpValue = "3004";
        activity.findViewById(R.id.relative_float_btn).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.drag_float_view_index_ad).setVisibility(View.GONE);
        TextView hint = activity.findViewById(R.id.tv_index_home_search_recommend);
        hint.setText("");
        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        assertEquals("", HomePickPresenter.pushJumpValue);
        assertEquals(View.GONE, activity.findViewById(R.id.relative_float_btn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.drag_float_view_index_ad).getVisibility());
        until(() -> !swipe.isRefreshing() && hint.getText().length() > 0);
        assertEquals("快充数据线", title(0));
    }

    @Test
    public void aSecondHomeLeavesTheFirstOnesPullToRefreshOnItsOwnFeed() {
        // The first activity's refresh layout is kept before a second activity is opened.
        // Refreshing it must still finish, even though the fields now point at the second
        // activity's feed.
        openLoaded();
        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        openLoaded();
        swipe.setRefreshing(true);
        until(() -> !swipe.isRefreshing());
    }

    @Test
    public void failedLoadShowsErrorReloadsAndOpensNetworkSettings() throws IOException {
        openLoaded();
        ShopServer.unreachable();
        ((SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // The error layout is looked up inside the list's grandparent.
        View error = ((View) list.getParent().getParent()).findViewById(R.id.linear_net_error_reload);
        until(() -> error.getVisibility() == View.VISIBLE);
        // The settings link must start an activity with the wireless settings action. Reloading
        // after the server restarts must bring back the first 10 goods.
        error.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
        ShopServer.start();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        until(() -> error.getVisibility() == View.GONE);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void pushHandedToThePickPageShowsItsGoodsFirst() {
        openLoaded();
        // The bean and the "push" extra under "INTENT_FROM_TYPE" are sent as a new intent while
        // the static home pager is on page 0. The feed must then lead with "蜂蜜柚子茶", and the
        // activity must stay open.
        IntentDataBean bean = new IntentDataBean();
        bean.setType(13);
        bean.setUrl("2008");
        IndexHomeNewFragment.pager.setCurrentItem(0, false);
        Intent intent = new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
        controller.newIntent(intent);
        until(() -> "蜂蜜柚子茶".equals(title(0)));
        assertNotNull(list.getAdapter());
        assertFalse(activity.isFinishing());
    }
}
