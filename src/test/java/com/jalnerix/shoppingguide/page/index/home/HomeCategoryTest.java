/*
 * Robolectric tests of page 1 of the home pager: a category goods grid with sort choices, paging,
 * a float button and pull-to-refresh. setUp waits for the pager to have more than one page and
 * switches to page 1 without animation. It then waits for that page's view and a filled list and
 * caches both. titles() reads every adapter item, not only laid-out rows, so order checks see the
 * whole loaded list.
 */
package com.jalnerix.shoppingguide.page.index.home;

import static com.jalnerix.shoppingguide.Waits.until;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomeCategoryTest {

    private IndexActivity activity;
    private View page;
    private RecyclerView list;
    private HackyViewPager pager;

    @Before
    public void setUp() {
        ShopServer.start();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewpager);
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        pager.setCurrentItem(1, false);
        until(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView() != null);
        page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        list = page.findViewById(R.id.swipe_target);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() {
        ShopServer.start();
    }

    private List<String> titles() {
        GoodsListAdapter adapter = (GoodsListAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.add(adapter.getItem(i).getDtitle());
        }
        return titles;
    }

    /**
     * Clicks the child at index choice inside the sort bar; that index selects the sort.
     */
    private void sortBy(int choice) {
        ((ViewGroup) page.findViewById(R.id.order_view_today_category)).getChildAt(choice).performClick();
    }

    @Test
    public void categoryTabShowsItsGoodsInTwoColumns() {
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("纯棉宽松T恤", "高腰牛仔裤", "针织开衫", "碎花连衣裙", "休闲卫衣", "羊毛围巾"), titles());
    }

    @Test
    public void sortChoicesReorderTheGoods() {
        // Choice 1 puts "运动短裤" first. Tapped once, choice 2 gives "运动短裤" then "纯棉宽松T恤". Tapped
        // again, it puts "碎花连衣裙" first and the label changes to "价格↓".
        sortBy(1);
        until(() -> "运动短裤".equals(titles().get(0)));
        sortBy(2);
        until(() -> "运动短裤".equals(titles().get(0)) && "纯棉宽松T恤".equals(titles().get(1)));
        sortBy(2);
        until(() -> "碎花连衣裙".equals(titles().get(0)));
        assertEquals("价格↓", ((TextView) ((ViewGroup) page.findViewById(R.id.order_view_today_category)).getChildAt(2)).getText());
    }

    @Test
    public void scrollingLoadsTheNextPageAndTheFloatButtonGoesToTop() {
        // Scrolling to the last of the 6 loaded items must load a next page, bringing the adapter
        // to 8 items. The float button total then reads 8, and the position it shows must survive
        // leaving page 1 and coming back.
        list.scrollToPosition(5);
        until(() -> list.getAdapter().getItemCount() == 8);
        View floatButton = activity.findViewById(R.id.relative_float_btn);
        until(() -> floatButton.getVisibility() == View.VISIBLE);
        assertEquals("8", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        TextView current = activity.findViewById(R.id.tv_float_btn_num_current);
        String shown = current.getText().toString();
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        assertEquals(shown, current.getText().toString());
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        until(() -> !list.canScrollVertically(-1));
        assertEquals(View.GONE, floatButton.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsAndAFailureShowsTheErrorLayout() throws IOException {
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        // Two refresh cycles run first. With the server down, the error layout shows and the
        // refresh ends. With it up, a refresh hides the layout again. A second failure is then
        // cleared by the reload button instead.
        ShopServer.unreachable();
        swipe.setRefreshing(true);
        View error = page.findViewById(R.id.linear_net_error_reload);
        until(() -> error.getVisibility() == View.VISIBLE && !swipe.isRefreshing());
        ShopServer.start();
        swipe.setRefreshing(true);
        until(() -> error.getVisibility() == View.GONE && !swipe.isRefreshing());
        ShopServer.unreachable();
        swipe.setRefreshing(true);
        until(() -> error.getVisibility() == View.VISIBLE);
        ShopServer.start();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        until(() -> error.getVisibility() == View.GONE);
        // After the reload, the list holds the first page's 6 items.
        assertEquals(6, list.getAdapter().getItemCount());
    }
}
