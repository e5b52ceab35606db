/*
 * Opens IndexActivity on tab index 5 (tag "tab5") and checks the personal centre against
 * ShopServer logged out and logged in: the login prompt, the user's name, points and monthly
 * estimates, the avatar and tool grids, logging out from settings, the tools that open the
 * favourites tab and the footprint, the title bar fading with scroll, and the reload when the tab
 * is shown again. open(user) logs in before building the activity, so the tab sees the login from
 * its first load. Each logged-in test uses a fresh random user, so each starts from the same
 * values, such as 1280 points and no sign-in.
 */
package com.jalnerix.shoppingguide.page.index.personal;

import static com.jalnerix.shoppingguide.Waits.first;
import static com.jalnerix.shoppingguide.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.jalnerix.shoppingguide.page.index.aindex.IndexActivity;
import com.jalnerix.shoppingguide.page.personal.login.UserLoginActivity;
import com.jalnerix.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.jalnerix.shoppingguide.ui.widget.NotifyingScrollView;
import com.jalnerix.shoppingguide.util.common.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.UUID;

import standin.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private View tab;

    @Before
    public void setUp() {
        ShopServer.start();
    }

    private void open(String user) {
        if (user != null) {
            // Logs in on the application context because the activity does not exist yet.
            LoginUtil.login(RuntimeEnvironment.getApplication(), user);
        }
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.showTab(5);
        tab = activity.getSupportFragmentManager().findFragmentByTag("tab5").getView();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutOffersLogin() {
        open(null);
        assertEquals("登录/注册", text(R.id.tv_personal_login_register));
        assertEquals(View.GONE, tab.findViewById(R.id.linear_personal_point_info).getVisibility());
        tab.findViewById(R.id.tv_personal_login_register).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void loggedInShowsTheUsersCentreAndTheGridsThatHaveTools() {
        String user = "user-" + UUID.randomUUID();
        open(user);
        // Waits until the shown name equals the random user, proving the logged-in data arrived
        // before anything else is asserted.
        until(() -> text(R.id.tv_personal_login_register).equals(user));
        assertEquals("签到领积分", text(R.id.tv_not_sign_remind));
        assertEquals("1280", text(R.id.tv_personal_module_point_info_num));
        // The monthly estimates are checked only for shape: digits, a dot and exactly two
        // decimals, e.g. 12.50.
        assertTrue(text(R.id.tv_personal_module_point_info_estimate_this_month).matches("\\d+\\.\\d\\d"));
        assertTrue(text(R.id.tv_personal_module_point_info_estimate_last_month).matches("\\d+\\.\\d\\d"));
        // The avatar counts as loaded once the ImageView holds a BitmapDrawable.
        until(() -> ((ImageView) tab.findViewById(R.id.img_personal_user_logo)).getDrawable() instanceof BitmapDrawable);
        until(() -> tab.findViewById(R.id.linear_personal_center_tools_base).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.linear_personal_center_config_act_base).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.linear_personal_center_tk_tools_base).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.linear_personal_center_activity_base).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.skeleton_root).getVisibility());
    }

    @Test
    public void loggingOutInTheSettingsShowsTheLoggedOutCentreOnReturn() {
        String user = "user-" + UUID.randomUUID();
        open(user);
        until(() -> text(R.id.tv_personal_login_register).equals(user));
        tab.findViewById(R.id.linear_personal_to_setting).performClick();
        // The centre is paused and stopped before the settings screen is built from the started
        // intent, then restarted and resumed after logout; the logged-out state must be shown on
        // return without any wait.
        controller.pause().stop();
        Robolectric.buildActivity(UserSettingNewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get()
                .findViewById(R.id.btn_setting_logout).performClick();
        controller.restart().resume();
        assertEquals("登录/注册", text(R.id.tv_personal_login_register));
        assertEquals(View.GONE, tab.findViewById(R.id.linear_personal_point_info).getVisibility());
    }

    @Test
    public void toolsOpenTheFavouritesTabAndTheFootprint() {
        open("user-" + UUID.randomUUID());
        GridView tools = tab.findViewById(R.id.grid_personal_center_tk_tools);
        until(() -> tools.getAdapter() != null);
        // Tool 1 opens the footprint; tool 0 must switch the activity to tab4 and hide tab5.
        tools.performItemClick(null, 1, 1);
        assertEquals(BrowseGoodsActivity.class.getName(), nextStarted());
        tools.performItemClick(null, 0, 0);
        assertTrue(!activity.getSupportFragmentManager().findFragmentByTag("tab4").isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab5").isHidden());
    }

    @Test
    public void scrollingFadesTheTitleBarInAndSettingsOpens() {
        open("user-" + UUID.randomUUID());
        until(() -> tab.findViewById(R.id.linear_personal_center_tools_base).getVisibility() == View.VISIBLE);
        View title = tab.findViewById(R.id.linear_personal_title_base);
        NotifyingScrollView scroll = tab.findViewById(R.id.scroll_personal);
        scroll.scrollTo(0, 0);
        // Scrolling from 0 to 60 must give the title background a partial alpha strictly between 0
        // and 255; scrolling far past, to 2000, must make it fully opaque.
        scroll.scrollTo(0, 60);
        until(() -> scroll.getScrollY() == 60);
        int half = title.getBackground().getAlpha();
        scroll.scrollTo(0, 2000);
        assertTrue(half > 0 && half < 255);
        assertEquals(255, title.getBackground().getAlpha());
        tab.findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(), nextStarted());
    }

    @Test
    public void showingTheTabAgainReloadsTheData() {
        String user = "user-" + UUID.randomUUID();
        open(user);
        until(() -> text(R.id.tv_personal_login_register).equals(user));
        // Signs in through RetrofitFactory.api() outside the UI; hiding the tab with showTab(0)
        // and showing it again must reload, so 今日已签到 and 1290 points replace the earlier 1280.
        first(RetrofitFactory.api().getHomeData(RetrofitFactory.params(activity, "sign/in")));
        activity.showTab(0);
        activity.showTab(5);
        until(() -> "今日已签到".equals(text(R.id.tv_sign_remind)));
        assertEquals("1290", text(R.id.tv_personal_module_point_info_num));
    }
}
