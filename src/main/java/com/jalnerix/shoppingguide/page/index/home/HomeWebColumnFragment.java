/*
 * Shows one home tab as a web page inside a pull-to-refresh layout, with loading and network-error
 * panels, while a WebColumnPresenter does the page loading. newInstance stores the page url under
 * PAGE_STR_PARAM1. initData reads it back, wires up refresh, initialises the presenter and makes
 * the first load request. The presenter reaches the web view, url, loading view, error layout and
 * reload button through the HomeWebColumnView getters. loadData loads the page at most once per
 * fragment instance, while pull-to-refresh reloads it every time.
 */
package com.jalnerix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.home.presenter.WebColumnPresenter;
import com.jalnerix.shoppingguide.page.index.home.presenter.WebColumnPresenterImpl;
import com.jalnerix.shoppingguide.page.index.home.view.ExtendedWebView;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalnerix.shoppingguide.util.network.NetworkSettingsUtil;

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, HomeWebColumnView {
    
    private WebColumnPresenter presenter;
    /**
     * Guards loadData so that repeated visibility changes do not reload the page.
     */
    private boolean isLoaded = false;
    
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    //网络异常
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    
    String pageParam;
    
    public static HomeWebColumnFragment newInstance(String pageName, String pageParam, int pageIndex) {
        Bundle args = new Bundle();
        // The "" + prefix turns a null argument into text, so a null pageParam is stored as the
        // string "null", not as null.
        args.putString("page_name", "" + pageName);
        args.putString("PAGE_STR_PARAM1", "" + pageParam);
        args.putInt("page_index", pageIndex);
        
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    //网络异常时跳转网络设置
    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openNetworkSettings(getActivity());
            }
        });
    }
    
    @Override
    protected void loadData() {
        // 加载数据
        if (isUserVisible && isPrepared) {
            try {
                // Hides the host page's drag float view and float button whenever this tab loads.
                // An exception here is ignored so loading still goes ahead.
                IndexHomeNewFragment.getDragFloatView().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtn().setVisibility(View.GONE);
            } catch (Exception e) {
            }
            // Only the first visible, prepared call loads the page; later calls just hide the
            // float views again.
            if (!isLoaded) {
                presenter.loadPage();
                isLoaded = true;
            }
        }
    }
    
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
    }
    
    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (wasVisible) {
 
        }
    }
    
    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_home_web_column,
                container, false);
    }
    
    @Override
    protected void initData() {
        try {
            // If the arguments are missing, the exception is swallowed and pageParam stays null.
            pageParam = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }
        // The order matters: the presenter is initialised before isPrepared lets loadData call
        // loadPage.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.init();
        //不显示返回按钮
        linear_left_back.setVisibility(View.INVISIBLE);
        isPrepared = true;
        loadData();
        setNetErrorListener();
    }
    
    @Override
    public void initPresenter() {
        // The presenter keeps this fragment as its HomeWebColumnView and pulls views and the url
        // through the getters below.
        presenter = new WebColumnPresenterImpl(this);
    }
    
    @Override
    public void handleNewIntent(Intent intent) {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onItemClick(int pos) {
    }
    
    @Override
    public Activity getHostActivity() {
        return activity;
    }
    
    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }
    
    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }
    
    @Override
    public String getPageUrl() {
        // Returns the value stored under PAGE_STR_PARAM1, which is null until initData has run.
        return pageParam;
    }
    
    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }
    
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }
    
    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
    
    @Override
    public void onRefresh() {
        // Reloads every time, bypassing the isLoaded guard that loadData uses.
        presenter.loadPage();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the @Bind fields from the finished view; they are null before this and
        // after onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    
}
