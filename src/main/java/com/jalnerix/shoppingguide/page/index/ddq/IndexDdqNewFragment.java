/*
 * Hosts the rush-buy page: initView inflates a layout with a tab header, indicator, view pager,
 * loading and error views and a floating button, and initPresenter hands the fragment to
 * IndexDdqPresenterImpl, which reaches everything through the IndexDdqView getters. initData
 * records the AppBarLayout offset and calls lazyLoad, which asks the presenter to load only when
 * the page is visible, prepared and the pager still has no adapter. The floating-button views,
 * coordinator, app bar and offset live in static fields so IndexDdqNewListFragment can reach them;
 * they hold the views of the latest instance and are nulled in onDestroyView.
 */
package com.jalnerix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.jalnerix.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalnerix.shoppingguide.ui.widget.HackyViewPager;
import com.jalnerix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.jalnerix.shoppingguide.util.log.LogUtil;
import com.jalnerix.shoppingguide.util.stat.PageStatUtil;

/**
 * 描述说明：抢购 Fragment
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    /**
     * The generated binder fills these bound fields, and ButterKnife.unbind in onDestroyView sets
     * them back to null.
     */
    @Bind(R.id.relative_tab_bac)                        RelativeLayout      relativeTabBac; // 顶部导航背景
    @Bind(R.id.recycler_indicator)                      RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)                               HackyViewPager      viewpager;

    // 未加载完成 Loading View\网络错误重新加载 View
    @Bind(R.id.linear_loading)                          LinearLayout        linearLoading;
    @Bind(R.id.linear_net_error_reload)                 LinearLayout        linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)             TextView            tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)                    Button              btnErrorReload;

    // 需要在别的页面调用的视图声明为静态
    private static RelativeLayout                       relativeFloatBtn;
    /**
     * These static views are found with findViewById in initView rather than bound, so each new
     * instance overwrites them and onDestroyView resets them to null.
     */
    private static LinearLayout                         linearFloatBtnNum;
    private static LinearLayout                         linearFloatBtnToTop;
    private static TextView                             tvFloatBtnNumCurrent,tvFloatBtnNumTotal;
    public static CoordinatorLayout                     coordinatorLayout;
    public static AppBarLayout                          appBarLayout;
    /**
     * Last AppBarLayout offset: 0 when the bar is fully expanded, otherwise negative by the pixels
     * scrolled away, for example -120 after the bar moves up 120 px. IndexDdqNewListFragment reads
     * it to decide whether to expand the bar.
     */
    public static int                                   verticalOffset = 0;

    private IndexDdqPresenter presenter;

    /**
     * These getters return null before initView or after onDestroyView of the page.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * The title goes into the arguments under "tag"; nothing in this class reads it back.
     */
    public static IndexDdqNewFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", title);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // 返回键时返回 false，其余按键返回 true
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only KEYCODE_BACK yields false; the event is not consulted.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }


    /**
     * Needs initView to have set appBarLayout first; the listener keeps verticalOffset current on
     * every move of the bar.
     */
    @Override
    protected void initData() {

        // 记录 AppBarLayout 的垂直偏移
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Stores the raw offset; see verticalOffset for its range.
                IndexDdqNewFragment.verticalOffset = offset;
            }
        });

        // The page is marked ready before lazyLoad, which does nothing until this flag is set.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IndexDdqView and reaches the views only
        // through its getters.
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatUtil.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isShowing) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set; with either one false this call does nothing.
        if (isVisibleToUser && isPrepared) {
            try {
                // 防止重复加载相同内容
                if (viewpager.getAdapter() == null && viewpager != null) {
                    // Data is loaded only while the pager has no adapter, so a later visit does
                    // not request the same content again. Any exception is logged and swallowed,
                    // leaving the page as it was.
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the statics keeps a destroyed view tree from staying reachable through the class
        // after the view goes away.
        ButterKnife.unbind(this);
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getChildManager() {
        // Gives the presenter this fragment's child manager rather than the activity's.
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewpager() {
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

}
