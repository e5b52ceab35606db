/*
 * Robolectric tests of tab 4 of the index screen, a favourites list that needs a signed-in user.
 * open() optionally logs a fresh random user in through LoginUtil before building the activity,
 * then caches the tab root and its list. rows() and checked() read only rows the list has laid
 * out, so tests wait for children before reading them. ShopServer is started before and after each
 * test, so a test that makes it unreachable does not affect the next.
 */
package com.jalnerix.shoppingguide.page.index.favorite;

import static com.jalnerix.shoppingguide.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.aindex.IndexActivity;
import com.jalnerix.shoppingguide.page.personal.login.UserLoginActivity;
import com.jalnerix.shoppingguide.util.common.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import standin.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private View tab;
    private RecyclerView list;

    @Before
    public void setUp() {
        ShopServer.start();
    }

    @After
    public void tearDown() {
        ShopServer.start();
    }

    private void open(boolean loggedIn) {
        if (loggedIn) {
            // A random suffix gives each login a user name that no earlier test has used.
            LoginUtil.login(RuntimeEnvironment.getApplication(), "user-" + UUID.randomUUID());
        }
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.showTab(4);
        tab = activity.getSupportFragmentManager().findFragmentByTag("tab4").getView();
        list = tab.findViewById(R.id.swipe_target);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * Collects the titles of attached child rows only, not every adapter item, so rows outside the
     * laid-out area are missed.
     */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText().toString());
        }
        return rows;
    }

    @Test
    public void loggedOutOpensLoginOnceAndShowsTheNotLoggedInLayout() {
        open(false);
        // Robolectric queues started activities, and getNextStartedActivity takes one off the
        // queue. The null at the end shows that switching away and back to the tab started no
        // second login screen.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.linear_not_login).getVisibility());
        activity.showTab(0);
        activity.showTab(4);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loggingInOnTheLoginScreenShowsTheListOnReturn() {
        open(false);
        // The login intent the tab started is replayed into a real UserLoginActivity. The index is
        // paused and stopped first and restarted and resumed after the login click, the order a
        // return from that screen goes through, so the tab must load its list on resume.
        Intent login = shadowOf(activity).getNextStartedActivity();
        controller.pause().stop();
        UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.edt_login_name)).setText("user-" + UUID.randomUUID());
        screen.findViewById(R.id.btn_login).performClick();
        controller.restart().resume();
        until(() -> list.getChildCount() > 0);
        assertEquals("9", text(R.id.tv_collect_all_num));
        assertEquals(View.GONE, tab.findViewById(R.id.linear_not_login).getVisibility());
    }

    @Test
    public void loggedInListsTheFavouritesWithTheirCounts() {
        open(true);
        until(() -> list.getChildCount() > 0);
        assertEquals("9", text(R.id.tv_collect_all_num));
        // Of the 9 favourites, 3 are invalid. Row 1 is one of them, which the test checks by its
        // invalid tag.
        assertEquals("3", text(R.id.tv_collect_invalid_num));
        assertEquals(View.GONE, tab.findViewById(R.id.linear_not_login).getVisibility());
        assertEquals("纯棉宽松T恤", rows().get(0));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_collect_goods_invalid).getVisibility());
    }

    private boolean checked(int row) {
        return ((CheckBox) list.getChildAt(row).findViewById(R.id.checkbox_collect_goods)).isChecked();
    }

    @Test
    public void manageModeTicksAllOrInvalidRowsAndDeletesTheTickedOnes() {
        open(true);
        until(() -> list.getChildCount() > 0);
        tab.findViewById(R.id.linear_collect_manage).performClick();
        until(() -> list.getChildAt(0).findViewById(R.id.checkbox_collect_goods).getVisibility() == View.VISIBLE);
        // The all box ticks every row, and the invalid box then leaves only row 1, the invalid
        // one, ticked. Deleting removes the invalid goods, so the total drops from 9 to 9 − 3 = 6,
        // the invalid count drops to 0, and "针织开衫" leaves the rows.
        tab.findViewById(R.id.linear_all_cbx).performClick();
        until(() -> checked(0) && checked(1) && checked(2));
        tab.findViewById(R.id.linear_invalid_cbx).performClick();
        until(() -> !checked(0) && checked(1) && !checked(2));
        tab.findViewById(R.id.linear_collect_delete).performClick();
        until(() -> "6".equals(text(R.id.tv_collect_all_num)));
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        assertTrue(!rows().contains("针织开衫"));
    }

    @Test
    public void pullToRefreshReloadsAndTheFloatButtonGoesToTop() {
        open(true);
        until(() -> list.getChildCount() > 0);
        // Scrolling to the last of the 9 rows must show the float button at 9 over 9. To-top must
        // return the list to the start before the refresh is checked.
        list.scrollToPosition(8);
        View button = tab.findViewById(R.id.relative_float_btn);
        until(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("9", text(R.id.tv_float_btn_num_current));
        assertEquals("9", text(R.id.tv_float_btn_num_total));
        tab.findViewById(R.id.linear_float_btn_to_top).performClick();
        until(() -> !list.canScrollVertically(-1));
        SwipeToLoadLayout swipe = tab.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        until(() -> !swipe.isRefreshing());
    }

    @Test
    public void failedLoadShowsTheErrorLayoutAndReloadLoadsAgain() throws IOException {
        // The server is unreachable before the tab opens, so the first load fails. Reloading after
        // restarting the server must fill the list and hide the error layout.
        ShopServer.unreachable();
        open(true);
        View error = tab.findViewById(R.id.linear_net_error_reload);
        until(() -> error.getVisibility() == View.VISIBLE);
        ShopServer.start();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        until(() -> list.getChildCount() > 0);
        assertEquals(View.GONE, error.getVisibility());
    }
}
