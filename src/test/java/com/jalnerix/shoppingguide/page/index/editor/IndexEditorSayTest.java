/*
 * Robolectric tests of tab 6 of the index screen. The tab titles itself and shows a page in an
 * AdvancedWebView, with a progress view, a pull-to-refresh layout and an error layout. setUp
 * starts ShopServer, keeps the base address it returns, opens the tab and caches the web view and
 * progress view. No page really loads, so each test drives the outcome through the client the
 * fragment installed: onPageFinished ends a load and onReceivedError fails one.
 */
package com.jalnerix.shoppingguide.page.index.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.aindex.IndexActivity;
import com.xckj.stat.sdk.agent.StatAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import im.delight.android.webview.AdvancedWebView;
import standin.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private View tab;
    private AdvancedWebView web;
    private View progress;
    private String base;

    /** The web view engine is Robolectric's stand-in: the tests tell the page's client how the load went. */
    private WebViewClient client() {
        return shadowOf(web).getWebViewClient();
    }

    @Before
    public void setUp() {
        base = ShopServer.start();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.showTab(6);
        tab = activity.getSupportFragmentManager().findFragmentByTag("tab6").getView();
        web = tab.findViewById(R.id.ve);
        progress = tab.findViewById(R.id.sc);
    }

    @Test
    public void titlesItselfAndLoadsTheEditorsPageWithTheProgressBar() {
        assertEquals("小编说", ((TextView) tab.findViewById(R.id.gi)).getText().toString());
        // The loaded address is the server base plus "page/editor". The progress view stays
        // visible until the client hears that the load finished.
        assertEquals(base + "page/editor", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, progress.getVisibility());
        client().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void closingTheAppDestroysTheWebView() {
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void pullToRefreshReloads() {
        // The first load is finished before refreshing so the progress view starts hidden. A
        // refresh shows it again, and finishing the reloaded page must end the refresh.
        client().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        SwipeToLoadLayout swipe = tab.findViewById(R.id.vb);
        swipe.setRefreshing(true);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(false, swipe.isRefreshing());
    }

    /**
     * The four-argument onReceivedError used here is deprecated.
     */
    @SuppressWarnings("deprecation")
    @Test
    public void failedLoadShowsTheErrorLayoutAndReloadLoadsAgain() {
        View error = tab.findViewById(R.id.ly);
        client().onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, error.getVisibility());
        // Clicking the reload control must hide the error layout and show the progress view at
        // once, before any new load result arrives.
        tab.findViewById(R.id.ah).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
    }

    @Test
    public void hidingAndShowingPausesAndResumesTheWebViewAndRecordsThePage() {
        // Both record lists are cleared so the indexes asserted below count only from this tab
        // switch. Leaving the tab records the end events and pauses the web view. Returning
        // records the start events and resumes it.
        StatAgent.records.clear();
        StatService.records.clear();
        activity.showTab(0);
        assertTrue(shadowOf(web).wasOnPauseCalled());
        assertEquals("end", StatAgent.records.get(StatAgent.records.size() - 1));
        assertEquals("end:小编说", StatService.records.get(0));
        activity.showTab(6);
        assertTrue(shadowOf(web).wasOnResumeCalled());
        assertEquals("start:小编说", StatService.records.get(1));
        assertTrue(StatAgent.records.contains("start:IndexEditorSayFragment_小编说"));
    }
}
