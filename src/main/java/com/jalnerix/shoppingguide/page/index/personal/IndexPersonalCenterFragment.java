/*
 * Hosts the home screen's personal-centre page as a child fragment and acts as the passive view
 * for its presenter. createContentView inflates the layout and sizes two top spacers to the
 * status-bar height. onCreateView binds the annotated widget fields, createPresenter builds the
 * presenter around this fragment, and initContent wires the settings click, initialises the
 * presenter and attaches the scroll listener. Page-visibility callbacks then ask the presenter to
 * load or refresh, and releaseViews unbinds the fields. The presenter reaches the widgets only
 * through the IndexPersonalCenterView getters, which return the bound fields.
 */
package com.jalnerix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenter;
import com.jalnerix.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenterImpl;
import com.jalnerix.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalnerix.shoppingguide.ui.widget.MyGridView;
import com.jalnerix.shoppingguide.ui.widget.NotifyingScrollView;
import com.jalnerix.shoppingguide.util.common.DensityUtil;
import com.jalnerix.shoppingguide.util.ToolbarScrollHelper;
import com.jalnerix.shoppingguide.util.stat.PageStatUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页-个人中心
 */

public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener,
        IndexPersonalCenterView {

    /**
     * The inflated view is kept in the base-class rootView field. Inflating with attachToRoot
     * false leaves adding it to the container to the caller.
     */
    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        int top_height = DensityUtil.getStatusBarHeight();
        topBaseView = rootView.findViewById(R.id.index_personal_top_base);
        topBaseSecondView = rootView.findViewById(R.id.index_personal_top_base1);
        // This must follow the two findViewById calls, because setLayoutParams on a null view
        // would throw. The status-bar height goes to both spacers, so a 72-pixel status bar gives
        // two views each 72 pixels tall.
        applyTopBaseHeight(top_height);
    }

    /**
     * The MATCH_PARENT height given to the constructor is overwritten by the height argument. The
     * value is taken as pixels, since LayoutParams sizes are pixels. Both views receive the same
     * params instance.
     */
    private void applyTopBaseHeight(int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        topBaseView.setLayoutParams(params);
        topBaseSecondView.setLayoutParams(params);
    }

    /**
     * The fields are package-private so the ButterKnife binder in this package can assign them.
     * They are null until onCreateView binds them, and null again after releaseViews.
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    View topBaseView, topBaseSecondView;

    /**
     * Assigned only in createPresenter. initContent and onPageDisplayed call it without a null
     * check, so createPresenter must have run before either of them.
     */
    private IndexPersonalCenterPresenter presenter;

    @Override
    protected void initContent() {
        // Reads a bound field, so this needs onCreateView's ButterKnife.bind to have happened
        // already, or it throws a NullPointerException.
        linear_personal_to_setting.setOnClickListener(this);

        presenter.init();

        bindScrollListener();

        // isPrepared is set before loadDataIfReady because that method only proceeds when both
        // isInitialized and isPrepared are true.
        isPrepared = true;// 内容初始化完成
        loadDataIfReady();

    }

    /**
     * 设置滑动监听
     */
    private void bindScrollListener() {
        // The horizontal offsets are ignored. The same y and oldY pair goes to both the status-bar
        // spacer and the title bar, so the two respond to every scroll event together.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                ToolbarScrollHelper.updateOnScroll(getContext(), y, oldY, topBaseView);
                ToolbarScrollHelper.updateOnScroll(getContext(), y, oldY, linear_personal_title_base);
            }
        });
    }

    @Override
    public void createPresenter() {
        presenter = new IndexPersonalCenterPresenterImpl(this);
    }

    /**
     * 创建实例
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        // The tag is stored in the arguments Bundle under the key "tag". Arguments set before the
        // fragment is added are kept by Android when the fragment is re-created.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    protected void onPageShown() {
        super.onPageShown();
        // Runs only once the base class marks the page ready. On each showing the presenter is
        // asked to load and then refresh, with a null check, and the page view is then recorded
        // through PageStatUtil.
        if(isPageReady){

            if (presenter != null){
                presenter.loadData();
                presenter.refreshData();
            }

            PageStatUtil.trackPage(getContext(), "");

        }

    }

    @Override
    protected void onPageDisplayed() {
        super.onPageDisplayed();
        // Unlike onPageShown, this only calls loadData, skips refreshData, and has no presenter
        // null check.
        if(isPageReady){
            presenter.loadData();

        }
    }

    @Override
    public void onPageLeft() {
        super.onPageLeft();
        if(isPageReady){

        }
    }

    @Override
    public void onPageRestored() {
        super.onPageRestored();
    }

    @Override
    protected void loadDataIfReady() {
        if (isInitialized && isPrepared) {
            try {
                isInitialized = true;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view, and binding resolves every @Bind id inside it. If
        // any id is missing, the exception surfaces here, before initContent can use the fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void releaseViews() {
        // The base-class release runs first, and the fields are nulled afterwards. From then on
        // every getter below returns null to the presenter.
        super.releaseViews();
        ButterKnife.unbind(this);
    }

    /**
     * 切片返回键监听操作，拦截则返回true
     * @param keyCode 监听按键
     * @param event 点击事件
     * @return false 关闭事件不拦截 ；true 拦截事件操作
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event){
        // Only keyCode decides the result. KEYCODE_BACK gives false and any other key code gives
        // true; for example, KEYCODE_MENU yields true.
        return !(keyCode == KeyEvent.KEYCODE_BACK);
    }

    @Override
    public void onClick(View v) {
        // Only the settings row registers this fragment as its click listener, in initContent. Ids
        // not matched here fall through and are ignored.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:// 设置
                openSettings();
                break;
        }
    }

    /**
     * 进入设置
     */
    private void openSettings() {
        // The Intent is built from, and started by, the host activity, so the fragment must be
        // attached when the settings row is clicked.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);// 进入设置界面
        getActivity().startActivity(intent);
    }

    @Override
    public Activity getHostActivity() {
        // Returns the base-class mActivity field rather than calling getActivity.
        return mActivity;
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    /**
     * Each getter from here on hands the presenter the bound widget itself rather than a copy. The
     * results are valid only between onCreateView and releaseViews.
     */
    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseView() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindView() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindView() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNumView() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateLastMonthView() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthView() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActLayout() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImageView() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRootView() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getTkToolsLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }

}
