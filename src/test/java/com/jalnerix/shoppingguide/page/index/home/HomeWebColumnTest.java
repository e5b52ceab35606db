/*
 * Robolectric tests of page 4 of the home pager, which shows a web column in an ExtendedWebView
 * with loading, error and pull-to-refresh layouts. setUp waits for more than four pages, switches
 * to page 4 and caches its views. It also checks that the loaded address is the ShopServer base
 * plus "page/column?id=c1". No page really loads, so tests report finishes and errors through the
 * client the page installed.
 */
package com.jalnerix.shoppingguide.page.index.home;

import static com.jalnerix.shoppingguide.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.webkit.WebViewClient;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.aindex.IndexActivity;
import com.jalnerix.shoppingguide.page.index.home.view.ExtendedWebView;
import com.jalnerix.shoppingguide.ui.widget.HackyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomeWebColumnTest {

    private IndexActivity activity;
    private View page;
    private ExtendedWebView web;
    private HackyViewPager pager;
    private View loading;

    /** The web view engine is Robolectric's stand-in: the tests tell the page's client how the load went. */
    private WebViewClient client() {
        return shadowOf(web).getWebViewClient();
    }

    @Before
    public void setUp() {
        String base = ShopServer.start();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewpager);
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 4);
        pager.setCurrentItem(4, false);
        page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView();
        web = page.findViewById(R.id.swipe_target);
        loading = page.findViewById(R.id.linear_loading);
        assertEquals(base + "page/column?id=c1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webTabLoadsItsAddressWithLoadingShownAndFloatViewsHidden() {
        // While the web page is shown, both the float ad and the float button are hidden. The
        // loading view stays until the client hears that the load finished.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.drag_float_view_index_ad).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relative_float_btn).getVisibility());
        client().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void leavingForTheCategoryOrPickPageShowsTheFloatAdAgain() {
        // Going from the web page to page 1, or from it to page 0, must show the float ad again.
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        pager.setCurrentItem(1, false);
        assertEquals(View.VISIBLE, ad.getVisibility());
        pager.setCurrentItem(4, false);
        pager.setCurrentItem(0, false);
        assertEquals(View.VISIBLE, ad.getVisibility());
    }

    @Test
    public void pullToRefreshLoadsAgain() {
        client().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        // The first load is finished so loading starts hidden. The refresh shows it again, and
        // finishing the reload must end the refresh.
        swipe.setRefreshing(true);
        assertEquals(View.VISIBLE, loading.getVisibility());
        client().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(false, swipe.isRefreshing());
    }

    /**
     * The four-argument onReceivedError used here is deprecated.
     */
    @SuppressWarnings("deprecation")
    @Test
    public void failedLoadShowsTheErrorLayoutAndReloadLoadsAgain() {
        View error = page.findViewById(R.id.linear_net_error_reload);
        client().onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, error.getVisibility());
        // The failed load is allowed to finish before the reload. Clicking reload must then hide
        // the error layout and show loading at once.
        client().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        error.findViewById(R.id.btn_net_error_reload).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
    }
}
