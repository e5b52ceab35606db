/*
 * Robolectric tests of IndexActivity's category tab (tab 3) against ShopServer. Each test builds
 * the activity, shows the tab, and reaches the tab strip and pager through IndexCategoryPro2Fg's
 * static fields. The tests check the skeleton giving way to the category layout, tabs and pager
 * staying in step, level-2 taps opening search results, the search hint following home's hot
 * words, the error layout with reload, and destruction during a load. tearDown resets RxJava's
 * scheduler hooks and restarts the server, since tests change both.
 */
package com.jalnerix.shoppingguide.page.index.category;

import static com.jalnerix.shoppingguide.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.aindex.IndexActivity;
import com.jalnerix.shoppingguide.page.index.category.widget.verticaltablayout.CheckableFrameLayout;
import com.jalnerix.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.jalnerix.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.jalnerix.shoppingguide.page.search.SearchActivity;
import com.jalnerix.shoppingguide.page.search.SearchResultActivity;
import com.jalnerix.shoppingguide.ui.goods.GoodsListAdapter;
import com.jalnerix.shoppingguide.util.intent.JumpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import standin.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryTest {

    /**
     * The controller is kept so one test can drive pause, stop and destroy.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private View tab;

    @Before
    public void setUp() {
        ShopServer.start();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        ShopServer.start();
    }

    private void showTab() {
        activity.showTab(3);
        // Index fragments are tagged "tab" plus their position, so the category fragment is
        // "tab3".
        tab = activity.getSupportFragmentManager().findFragmentByTag("tab3").getView();
    }

    private ViewGroup tabs() {
        // The tab layout's first child holds one view per tab.
        return (ViewGroup) IndexCategoryPro2Fg.tabLayout.getChildAt(0);
    }

    /**
     * Returns the title of the page in view, found as the page whose left edge equals the pager's
     * scroll offset; it returns null if no page lines up, for example mid-scroll.
     */
    private String pageTitle() {
        ViewPager pager = IndexCategoryPro2Fg.viewPager;
        until(() -> pager.getChildCount() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page.findViewById(R.id.tv_category_level2_title)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void showsTheSkeletonThenTheTabsAndTheChosenOnesLevel2Categories() {
        showTab();
        IndexCategoryPro2Fg fragment = (IndexCategoryPro2Fg) activity.getSupportFragmentManager().findFragmentByTag("tab3");
        View base = fragment.linearCategoryBase;
        // Before data arrives the category layout is detached and the skeleton grid is shown in
        // its place.
        assertEquals(null, base.getParent());
        assertNotNull(tab.findViewById(R.id.grid_skeleton_category));
        until(() -> base.getParent() != null && base.getVisibility() == View.VISIBLE);
        until(() -> tabs().getChildCount() == 3);
        // The tab strip takes a layout weight of 0.3 in its row.
        assertEquals(0.3f, ((LinearLayout.LayoutParams) IndexCategoryPro2Fg.tabLayout.getLayoutParams()).weight, 0.001);
        assertTrue(((CheckableFrameLayout) tabs().getChildAt(0)).isChecked());
        // Waits for the third tab's picture to load from the server as a bitmap.
        until(() -> ((ImageView) tabs().getChildAt(2).findViewById(R.id.img_category_tab_pic)).getDrawable() instanceof BitmapDrawable);
        until(() -> "女装".equals(pageTitle()));
        // The first pager page's grid holds the chosen category's four level-2 entries.
        GridView grid = IndexCategoryPro2Fg.viewPager.getChildAt(0)
                .findViewById(R.id.grid_category_level2);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("T恤", grid.getAdapter().getItem(0));
    }

    @Test
    public void closingTheAppWhileTheCategoriesLoadDropsTheirAnswerAndLetsGoOfTheViews() {
        // IO work queued on the TestScheduler runs only when triggerActions is called, so the
        // category load is held until after the activity is destroyed.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        showTab();
        View base = ((IndexCategoryPro2Fg) activity.getSupportFragmentManager().findFragmentByTag("tab3")).linearCategoryBase;
        // Destroying the activity is expected to null the static tab layout and pager, which would
        // otherwise keep references to destroyed views.
        controller.pause().stop().destroy();
        assertNull(IndexCategoryPro2Fg.tabLayout);
        assertNull(IndexCategoryPro2Fg.viewPager);
        // Releases the held load and runs what it posted to the main thread; the category layout
        // must stay detached, showing that the late answer was dropped.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(base.getParent());
    }

    @Test
    public void tappingALevel2CategoryOpensItsGoods() {
        showTab();
        until(() -> "女装".equals(pageTitle()));
        GridView grid = IndexCategoryPro2Fg.viewPager.getChildAt(0).findViewById(R.id.grid_category_level2);
        // A null view, position 0 and id 0 are enough to reach the grid's item-click listener.
        grid.performItemClick(null, 0, 0);
        // Robolectric records the started Intent instead of launching it, so the results activity
        // is built from it by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        RecyclerView goods = results.findViewById(R.id.recycler_search_result);
        until(() -> goods.getAdapter().getItemCount() == 8);
        assertEquals("纯棉宽松T恤", ((GoodsListAdapter) goods.getAdapter()).getItem(0).getDtitle());
    }

    @Test
    public void choosingATabMovesThePagerAndSwipingMarksTheTab() {
        showTab();
        until(() -> tabs().getChildCount() == 3);
        ViewPager pager = IndexCategoryPro2Fg.viewPager;
        tabs().getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((CheckableFrameLayout) tabs().getChildAt(2)).isChecked());
        pager.setCurrentItem(1);
        assertTrue(((CheckableFrameLayout) tabs().getChildAt(1)).isChecked());
        assertEquals(false, ((CheckableFrameLayout) tabs().getChildAt(2)).isChecked());
    }

    @Test
    public void searchBarShowsTheDefaultThenTheFlaggedHotWordAndOpensSearchWithIt() {
        TextView homeHint = activity.findViewById(R.id.tv_index_home_search_recommend);
        until(() -> homeHint.getText().length() > 0);
        // Empties the static hot-word list so the category tab starts with its default hint.
        IndexHomePresenter.hotSearchList = new ArrayList<>();
        showTab();
        TextView search = tab.findViewById(R.id.tv_search_keyword);
        assertEquals("搜索", search.getText().toString());
        activity.showTab(0);
        // Refreshing home fills hotSearchList again, and returning to tab 3 then shows the flagged
        // word.
        IndexHomeNewFragment.refreshHome();
        until(() -> !IndexHomePresenter.hotSearchList.isEmpty());
        activity.showTab(3);
        assertEquals("蓝牙耳机", search.getText().toString());
        tab.findViewById(R.id.linear_title_search_bac).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The hot word reaches SearchActivity as an intent extra.
        assertEquals("蓝牙耳机", intent.getStringExtra(JumpUtil.EXTRA_HOT_WORD));
    }

    @Test
    public void failedLoadShowsTheErrorLayoutAndReloadLoadsAgain() throws IOException {
        // The server is made unreachable before the tab is shown, so the first load fails.
        ShopServer.unreachable();
        showTab();
        View error = tab.findViewById(R.id.linear_net_error_reload);
        until(() -> error.getVisibility() == View.VISIBLE);
        ShopServer.start();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        until(() -> tabs().getChildCount() == 3);
        assertEquals(View.GONE, error.getVisibility());
        // After a successful reload the category base is attached again.
        assertNotNull(tab.findViewById(R.id.linear_category_base).getParent());
    }
}
