/*
 * Hosts a page with a top navigation list, a tab strip, a ViewPager and loading and error panels,
 * leaving the loading to IndexNinePresenter, which reaches the views through the IndexNineView
 * getters. inflateLayout finds the root views; setupViews then wires tabs, floating buttons and
 * the refresh control and calls loadData, which starts the first load only when the fragment is
 * visible, built and its pager has no adapter yet. The static view fields are shared by all
 * instances and are nulled in onDestroyView. Pull-to-refresh is allowed only while the app bar is
 * fully expanded.
 */
package com.jalnerix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalnerix.shoppingguide.ui.widget.HackyViewPager;
import com.jalnerix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.jalnerix.shoppingguide.util.common.DensityUtil;
import com.jalnerix.shoppingguide.util.log.LogUtil;
import com.jalnerix.shoppingguide.util.network.NetworkSettingsUtil;
import com.jalnerix.shoppingguide.util.stat.PageStatUtil;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * onNewIntent and onRefresh call the presenter without a check, so initPresenter must have run
 * first; in loadData a missing presenter would only be logged by the catch.
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
        IndexNineView {

    // Presenter
    private IndexNinePresenter presenter;
    // 下拉刷新布局
    public static SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Like swipeToLoadLayout above, these are static: one reference shared by every instance and
     * readable from other classes, assigned in inflateLayout and null before that and after
     * onDestroyView.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    // 悬浮按钮
    private static RelativeLayout relativeFloatBtn;
    /**
     * Floating-button views, also static and exposed through the static getters below; they are
     * found in setupViews, so the getters return null until then and again after onDestroyView.
     */
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private LinearLayout topBase;
    // 首页 Navigation RecyclerView
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    // Tab
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    private CustomTabLayout tabLayout;
    /**
     * Written by the app bar offset listener: 0 when fully expanded, negative by the collapsed
     * amount, e.g. -120 after the bar has scrolled up 120 pixels.
     */
    public static int verticalOffset = 0;               // 滑动偏移量（衡量 appbarlayout 不可见的部分）

    // 跳转 url
    private String jumpUrl = "";
    /**
     * Set and cleared within the same onNewIntent call, so it is false whenever that method is not
     * running.
     */
    private boolean pendingJump = false;

    // -------------------------------- Data Bind Views -------------------------------
    // ViewPager
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    // 加载中
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    // 网络异常
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);// --设置标签tag
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 判断是否是返回按钮事件
     *
     * @param keyCode 按键
     * @param event   事件
     * @return true - 否 false - 是
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回按钮
            return false;
        } else {
            return true;
        }
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Opens the system network settings from the error panel's text; tvNetErrorGoNetSetting must
     * already be bound, so this is called at the end of setupViews.
     */
    public void initGoNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * ButterKnife.unbind nulls only the bound fields, so the static view fields are cleared by
     * hand; otherwise they would keep the destroyed view tree reachable from the class after this
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatUtil.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (this.dataLoaded) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the lookups below and in setupViews all search
        // this rootView.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        //-----------------处理状态栏 Padding 值---------------------------------------
        topBase = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        // Pads the top base by the status bar height, e.g. 72 pixels on a bar that tall, so its
        // content starts below the status bar.
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
        //---------------------------------------------------------------------------
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id
                .swipeToLoadLayout);
        // These three go into static fields, so the latest inflated instance overwrites what an
        // earlier one stored.
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    /**
     * Relies on rootView, swipeToLoadLayout and appBarLayout from inflateLayout and on the
     * ButterKnife fields being bound, so it must run after both.
     */
    @Override
    protected void setupViews() {
        // Tab indicator
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout
                .layout_indicator_tab_nine_new, indicatorBase, false));
        // Looked up in indicatorBase rather than rootView, since the tab layout was just added
        // there.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSizes(14.0F, 14.0F);         // 设置字体的大小
        tabLayout.setScrollOffset(5);
        // 下拉刷新监听初始化
        swipeToLoadLayout.setOnRefreshListener(this);
        // Starts disabled; the offset listener below turns it on once it reports the bar fully
        // expanded.
        swipeToLoadLayout.setRefreshEnabled(false);
        //-------------------初始化悬浮按钮的视图-----------------------------
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        //-------------------------------------------------------------------
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // Offset 0 enables pull-to-refresh; any negative value, say -40 while the bar is
                // partly collapsed, disables it, so a refresh can start only from the fully
                // expanded state.
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // 页面视图加载完成，可以加载数据
        viewCreated = true;

        // Must follow viewCreated = true, because loadData returns without loading while that flag
        // is false.
        loadData();

        initGoNetSettingClick();

    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // Both extras must be present; if either is missing the intent is only logged and jumpUrl
        // keeps its previous value.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentDataBean != null) {
            jumpUrl = intentDataBean.getUrl();
            pendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            if (pendingJump) {
                presenter.jumpToPage(jumpUrl);
                pendingJump = false;
            }
        }
    }

    /**
     * A pager without an adapter counts as not yet loaded, so once one is set repeated calls start
     * nothing.
     */
    @Override
    protected void loadData() {
        //加载数据需用户可视状态、视图创建完成
        if (this.userVisible && this.viewCreated) {
            // Any exception from the first load, including a null view or presenter, is logged and
            // swallowed, so the page stays in its current state.
            try {
                if (viewpager.getAdapter() == null) {
                    // 首次加载
                    presenter.loadPage(IndexNinePresenter.LOAD_FIRST);
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Child fragment manager, so fragments added through it are nested in this fragment's
        // lifecycle rather than the activity's.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getRecyclerNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }
}
