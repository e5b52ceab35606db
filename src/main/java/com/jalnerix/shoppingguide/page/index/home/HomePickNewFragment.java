/*
 * Shows one home tab as a two-column staggered list with pull-to-refresh, a network-error panel
 * and find/picked title switches, while a HomePickPresenter does the loading and scrolling logic.
 * The fragment is built by newInstance and reads its page name, id, index and stat source from its
 * arguments in initData. It then sets up the list and calls loadData, which acts only when the
 * base class flags say the fragment is visible and prepared. Through the HomePickView methods it
 * hands the presenter its own bound views, plus views of the enclosing home page taken from static
 * getters of IndexHomeNewFragment. Pull-to-refresh and incoming push intents route back into the
 * presenter.
 */
package com.jalnerix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.aindex.IndexActivity;
import com.jalnerix.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.jalnerix.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalnerix.shoppingguide.util.log.LogUtil;
import com.jalnerix.shoppingguide.util.network.NetworkSettingsUtil;
import com.jalnerix.shoppingguide.util.stat.PageStatUtil;
import com.jalnerix.shoppingguide.util.stat.event.track.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * Serves as the HomePickView the presenter talks to and as the refresh listener of its own
 * SwipeToLoadLayout.
 */
public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, HomePickView {
    
    private HomePickPresenter presenter;
    
    /**
     * isShowTop and isOtherBuyTimerStart are set by the visibility and load callbacks, and in this
     * class they are read only in log lines.
     */
    private boolean isOtherBuyTimerStart = false;
    private boolean isShowTop = false;
    private boolean isDataLoaded = false;//是否加载过数据
    
    //页面 Name
    private String pageName;
    //页面 ID
    private String pageId;
    //页面 index
    private int pageIndex;
    
    /**
     * These start empty so the stat calls get a non-null source even before initData reads the
     * arguments.
     */
    private String pageFromStat = "";
    private String statParam = "";
    
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Created in initData and kept so loadData can ask for visible positions and getLayoutManager
     * can hand it to the presenter.
     */
    private StaggeredGridLayoutManager layoutManager;
    //网络异常
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;
    
    /**
     * Puts every value in the argument Bundle so it survives the fragment being recreated;
     * initData and onFragmentVisible read the values back under the same keys.
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId, int pageIndex,
                                                  String pageFromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        args.putString("page_id", pageId);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", pageFromStat);
        
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    //网络异常时跳转网络设置
    public void setNetErrorListener() {
        // Opens the system network settings from the error panel's text link. This runs at the end
        // of initData because the bound field is null before binding.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openNetworkSettings(getActivity());
            }
        });
    }
    
    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }
    
    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its HomePickView, which gives it access to all
        // the getters below.
        presenter = new HomePickPresenter(this);
    }
    
    @Override
    public void handleNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        // Acts only when the intent carries both INTENT_FROM_TYPE and an intentBean. The jump type
        // is only logged; the bean's url is what drives the jump.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && intentDataBean != null) {
            int jumpType = intentDataBean.getType();
            String jumpValue = intentDataBean.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);
 
            // The url is stored in the presenter's static pushJumpValue before handlePushJump
            // runs, and onRefresh later resets it to an empty string.
            HomePickPresenter.pushJumpValue = jumpValue;
            presenter.handlePushJump(jumpValue);
        }
    }
    
    @Override
    protected void initData() {
        // pageIndex defaults to 1 and pageFromStat to an empty string when absent; pageName and
        // pageId stay null if missing.
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        // Stat positions are one-based: a pageIndex of 0 gives the route and the event position
        // "1".
        statParam = EventTracker.buildRoute(false, pageFromStat, String.valueOf(pageIndex + 1));
        
        //埋点
        try {
            EventTracker.trackEvent(getHostActivity().getApplicationContext(), "click", String.valueOf(pageIndex + 1), pageFromStat, "normal", null);
        } catch (Exception e) {
        }
        recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical columns; loadData depends on this span count when it reads the second entry
        // of the first-visible positions.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));
        // isPrepared must be set before loadData, or its guard would skip the first load even for
        // a visible fragment.
        isPrepared = true;
        //数据加载
        loadData();
        // The refresh listener and the settings link are attached after the first load request;
        // both need the bound views.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        
        setNetErrorListener();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }
    
    @Override
    public void onDestroy() {
        // The presenter is torn down before the base class finishes destruction.
        presenter.destroy();
        super.onDestroy();
    }
    
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        // Skipped while the base class holds no activity reference.
        if (activity != null) {
            isShowTop = true;
            //埋点
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                pageFromStat = getArguments().getString("page_from_stat", "");
                statParam = EventTracker.buildRoute(false, pageFromStat, String.valueOf(pageIndex + 1));
            }
            // The event gets position pageIndex + 1 but trackPageDetail gets the raw pageIndex, so
            // an index of 2 is reported as "3" to the event and as "2" to the page detail.
            EventTracker.trackEvent(getHostActivity().getApplicationContext(), "click", String.valueOf(pageIndex + 1), pageFromStat, "normal", null);
            PageStatUtil.trackPage(getContext(), pageName);
            PageStatUtil.trackPageDetail(getContext(), pageIndex + "", "", pageName, pageId);//页面埋点
        }
    }
    
    @Override
    protected void onFragmentInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        super.onFragmentInvisible();
        isShowTop = false;
        if (wasVisible && activity != null) {
 
        }
    }
    
    @Override
    protected void loadData() {
        if (isUserVisible && isPrepared) {
            // The scroll position is first reset to 1. If the list already has an adapter, that
            // value is replaced by the first visible position of the second column; with no
            // adapter yet, the presenter loads the page from scratch instead.
            presenter.updateScrollPosition(1);
            isOtherBuyTimerStart = true;
            isDataLoaded = true;
            isShowTop = true;
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.refreshPageData();
            } else {
                // findFirstVisibleItemPositions fills one entry per span, so the array needs at
                // least two slots. For example, with the columns starting at items 6 and 7 it
                // yields [6, 7], and 7 is passed on.
                int[] into = new int[2];
                int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(into);
                presenter.updateScrollPosition(firstVisibleItemPositions[1]);
            }
        }
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public void onPageSelected(int position) {
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, final View view, int position, long id) {
    }
    
    @Override
    public Activity getHostActivity() {
        return activity;
    }
    
    @Override
    public LinearLayout getHomeTabBar() {
        return tab_bar;
    }
    
    @Override
    public View getBannerView() {
        // Banner, snap, float and fixation views are not bound here; they come from static getters
        // of IndexHomeNewFragment, so the presenter can drive views that belong to the enclosing
        // home page.
        return IndexHomeNewFragment.getBannerView();
    }
    
    @Override
    public View getNorView() {
        return IndexHomeNewFragment.getNorView();
    }
    
    @Override
    public View getPickFixationView1() {
        return IndexHomeNewFragment.getPickFixationView1();
    }
    
    @Override
    public View getPickFixationView2() {
        return IndexHomeNewFragment.getPickFixationView2();
    }
    
    @Override
    public View getPickBackground() {
        return vHomePickBac;
    }
    
    @Override
    public View getRecyclerTarget() {
        return recyclerNewsArrival;
    }
    
    @Override
    public View getSnapTopView() {
        return IndexHomeNewFragment.getSnapTopView();
    }
    
    @Override
    public View getSnapBottomView() {
        return IndexHomeNewFragment.getSnapBottomView();
    }
    
    //获取当前的RecyclerView
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }
    
    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }
    
    @Override
    public boolean isCategoryShowing() {
        // Reads a static flag of IndexHomeNewFragment rather than any state of this fragment.
        return IndexHomeNewFragment.categoryShowing;
    }
    
    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }
    
    @Override
    public RelativeLayout getFloatBtn() {
        return IndexHomeNewFragment.getFloatBtn();
    }
    
    @Override
    public LinearLayout getFloatBtnNum() {
        return IndexHomeNewFragment.getFloatBtnNum();
    }
    
    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }
    
    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }
    
    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }
    
    @Override
    public RelativeLayout getFindTitleLayout() {
        return relative_home_title_find;
    }
    
    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }
    
    @Override
    public View getFindTitleIndicator() {
        return v_home_title_find;
    }
    
    @Override
    public RelativeLayout getPickedTitleLayout() {
        return relative_home_title_picked;
    }
    
    @Override
    public TextView getPickedTitleText() {
        return tv_home_title_picked;
    }
    
    @Override
    public View getPickedTitleIndicator() {
        return v_home_title_picked;
    }
    
    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }
    
    @Override
    public void onRefresh() {
        // A pull refresh reloads the enclosing home page, resets the push jump value stored by
        // handleNewIntent, and reloads this page's data. It then asks the host to refresh the home
        // data and view; the cast requires the host activity to be an IndexActivity.
        IndexHomeNewFragment.refreshHome();
        HomePickPresenter.pushJumpValue = "";
        presenter.refreshPageData();
        
        IndexActivity indexActivity = ((IndexActivity) getActivity());
        indexActivity.refreshHomeData();
        indexActivity.refreshHomeView();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here fills the @Bind fields from the view the base class built; until this point
        // they are null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onDestroyView() {
        // Unbinding sets the view fields to null once the view is gone, so code that runs later
        // must not touch them.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
