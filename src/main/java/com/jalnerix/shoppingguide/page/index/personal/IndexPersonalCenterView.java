/*
 * Contract the personal-centre presenter uses to reach its screen. It exposes the host Activity
 * and Fragment plus individual widgets: the user header, sign-in state, points figures, order,
 * collect and footprint shortcuts, a configured activity banner, a skeleton root and three tool
 * grids. IndexPersonalCenterFragment implements it by returning its bound fields, and the
 * presenter receives it through its constructor.
 */
package com.jalnerix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnerix.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

public interface IndexPersonalCenterView {

    Activity getHostActivity();// 获取Activity对象

    Fragment getHostFragment();// 获取Fragment对象

    /**
     * As implemented by the fragment, each widget getter returns null while its views are unbound.
     */
    ImageView getUserLogoView();

    TextView getLoginRegisterView();

    RelativeLayout getSignBaseView();

    TextView getSignRemindView();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignRemindLayout();

    TextView getNotSignRemindView();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    TextView getPointNumView();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getEstimateThisMonthView();

    TextView getEstimateLastMonthView();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getConfigActLayout();

    SuperDraweeView getConfigActImageView();

    LinearLayout getSkeletonRootView();


    /**
     * Each of the three tool sections is exposed as a container layout paired with the MyGridView
     * it holds.
     */
    LinearLayout getTkToolsLayout();

    MyGridView getTkToolsGrid();

    LinearLayout getActivityLayout();

    MyGridView getActivityGrid();

    LinearLayout getToolsLayout();

    MyGridView getToolsGrid();
}
