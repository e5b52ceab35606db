/*
 * Shows one home-page goods category as a two-column, pull-to-refresh grid and hands the loading
 * work to a HomeCategoryPresenter. Category id, name, page index and tracking source arrive in the
 * argument bundle that newInstance builds. initView reads them, sets up the grid and marks the
 * views as prepared, and loadDataIfVisible starts loading only once the page is both prepared and
 * visible. The presenter reaches back through the IHomeCategoryView getters, and the snap, float
 * and drag views it asks for come from static methods on IndexHomeNewFragment. ButterKnife fills
 * the view fields in onCreateView and clears them in onDestroyView.
 */
package com.jalnerix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.jalnerix.shoppingguide.page.index.home.presenter.IHomeCategoryPresenter;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalnerix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.jalnerix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.jalnerix.shoppingguide.util.log.LogUtil;
import com.jalnerix.shoppingguide.util.network.NetworkSettingsUtil;
import com.jalnerix.shoppingguide.util.stat.PageStatUtil;
import com.jalnerix.shoppingguide.util.stat.event.track.EventTracker;
import com.jalnerix.shoppingguide.util.recycler.SpaceItemDecoration;

public class HomeCategoryNewFragment extends BaseFragment
        implements OnRefreshListener,
        OnItemClickListener, IHomeCategoryView {
    /**
     * 空View 事件
     */
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * 商品列表
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    /**
     * 下拉刷新
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * 排序样式
     */
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    /**
     * 整体内容框
     */
    @Bind(R.id.content_layout)
    FrameLayout contentLayout;
    /**
     * 首页fragment
     */
    IndexHomeNewFragment indexHomeFragment = new IndexHomeNewFragment();
    /**
     * 列表页参数
     */
    private String categoryId = ""; // 分类id
    private String categoryName = ""; // 分类名称
    private int pageIndex = 1; // 当前位置
    private String fromStat = ""; // 前一网页追踪参数
    private String statParams = ""; // 本页网页追踪参数
    /**
     * Assigned only in initPresenter. loadDataIfVisible and onRefresh call it without a null
     * check.
     */
    private IHomeCategoryPresenter presenter;
    /**
     * GridLayoutManager
     */
    private GridLayoutManager layoutManager;

    public HomeCategoryNewFragment() {
    }

    /**
     * Packs the four values under the keys that initView and initData read back. pageName + ""
     * turns a null name into the text "null" rather than null. pageId is stored as text, so 12
     * becomes "12" and getCategoryId returns a string.
     */
    public static HomeCategoryNewFragment newInstance(String pageName, int pageId, int index, String fromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName + "");
        args.putString("page_id", pageId + "");
        args.putInt("page_index", index);
        args.putString("page_from_stat", fromStat);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs tvNetErrorGoNetSetting to be bound already, which is why initView calls it last.
     */
    public void setNetErrorClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    protected void loadDataIfVisible() {
        // isVisibleToUser and isPrepared are inherited flags. Requiring both means a page that is
        // off screen, or whose views are not ready, loads nothing. The call at the end of initView
        // covers the case where the page became visible first.
        if (isVisibleToUser && isPrepared) {
            // Position 1 is the default, and the else branch replaces it when an adapter already
            // exists.
            presenter.setPosition(1);
            // 初始化数据
            if (recyclerGoodsList.getAdapter() == null) {
                // First load runs in this order: the adapter is created, then the header is
                // loaded, then the first page of goods.
                presenter.initAdapter();
                presenter.loadHeader();
                presenter.loadData(IHomeCategoryPresenter.LOAD_FIRST);
            } else {
                // Returning to a filled list reloads nothing. It only records the last visible
                // grid position, for example 17 when item 17 is the lowest one on screen.
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // The arguments are reread here only while categoryId is null; otherwise the values
        // already set are used as they stand.
        if (categoryId == null) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = getArguments().getString("page_from_stat", "");
            statParams = EventTracker.buildRoute(false, fromStat, pageIndex + 1 + "");
        }
        // The position value is pageIndex + 1 as text. With pageIndex 2, Java adds first to get 3
        // and then appends "", giving "3".
        EventTracker.trackEvent(getHostActivity().getApplicationContext(), "click", pageIndex + 1 + "", fromStat, "normal", null);
        PageStatUtil.trackPage(getContext(),
                categoryName);
        // Unlike the tracking route, the detail tag uses pageIndex unchanged, so index 2 is
        // reported as "2" here but as "3" to EventTracker.
        String positionTag = pageIndex + "";
        PageStatUtil.trackPageDetail(getContext(),
                positionTag,
                "",
                categoryName,
                categoryId);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isFirstVisible) {
        }
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container and stores the result in mRootView for the
        // base class to use.
        mRootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void initView() {

        // An empty or missing id or name keeps the "" default instead of replacing it with null.
        String id = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(id)) {
            categoryId = id;
        }

        String name = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(name)) {
            categoryName = name;
        }

        // When page_index is missing, it falls back to 1.
        pageIndex = getArguments().getInt("page_index", 1);

        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);

        fromStat = getArguments().getString("page_from_stat", "");
        // Built the same way as in initData, so the route carries pageIndex + 1: index 0 gives
        // "1".
        statParams = EventTracker.buildRoute(false, fromStat, pageIndex + 1 + "");

        recyclerGoodsList.setHasFixedSize(true);
        // 两列展示
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getActivity().getApplicationContext(), 10024, 0);
        recyclerGoodsList.addItemDecoration(itemDecoration);
        // Pull-down gestures call onRefresh on this fragment.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // 标记View准备完毕
        isPrepared = true;
        // Delegate加载数据
        loadDataIfVisible();
        // 网络设置跳转点击事件
        setNetErrorClickListener();
    }

    @Override
    public void initPresenter() {
        presenter = new HomeCategoryPresenter(this);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {

    }


    @Override
    public Activity getHostActivity() {
        return mActivity;
    }


    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }


    @Override
    public String getCategoryId() {
        return categoryId;
    }


    @Override
    public String getStatParams() {
        return statParams;
    }


    @Override
    public View getSnapTopView() {
        // Like the float and drag getters below, this fetches its view through a static call on
        // IndexHomeNewFragment, not from this fragment's own layout.
        return IndexHomeNewFragment.getSnapTopView();
    }


    @Override
    public View getSnapBottomView() {
        return IndexHomeNewFragment.getSnapBottomView();
    }


    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }


    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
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
    public LinearLayout getErrorLayout() {
        // The presenter gets the error views and the reload button through these getters and
        // decides when to show them.
        return linearErrorReload;
    }


    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }


    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }


    @Override
    public void onRefresh() {
        // 下拉刷新加载数据
        presenter.loadData(IHomeCategoryPresenter.LOAD_REFRESH);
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
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view the base class returns. Code that reads those
        // fields must run after this point.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so the view getters return null until the view is created
        // again.
        ButterKnife.unbind(this);
    }
}
