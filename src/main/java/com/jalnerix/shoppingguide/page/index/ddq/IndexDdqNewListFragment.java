/*
 * Shows the goods of one rush-buy round: newInstance packs the round and its index into the
 * arguments, initView reads them back, and setupViews prepares a vertical RecyclerView before
 * calling lazyLoad. lazyLoad hands the work to IndexDdqListPresenterImpl, which gets the views and
 * the round through the IndexDdqListView getters. The first visible pass builds the list and loads
 * data; later passes only record the scroll position. Pull-to-refresh reloads through the
 * presenter, and a touch listener expands the parent page's AppBarLayout before it allows a
 * refresh.
 */
package com.jalnerix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.model.RushBuyRoundBean;
import com.jalnerix.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.jalnerix.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalnerix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.jalnerix.shoppingguide.util.log.LogUtil;
import com.jalnerix.shoppingguide.util.stat.PageStatUtil;
import com.jalnerix.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 描述说明：加载各场次列表的 Fragment
 */
public class IndexDdqNewListFragment extends BaseFragment implements IndexDdqListView, OnRefreshListener, OnItemClickListener {

    @Bind(R.id.relative_empty_base)                     RelativeLayout relativeEmptyBase; // 空列表
    @Bind(R.id.swipe_target)                            BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)                       SwipeToLoadLayout mSwipeToLoadLayout;
    // 未加载完成 Loading View\网络错误重新加载 View
    @Bind(R.id.linear_loading)                          LinearLayout      linearLoading;
    @Bind(R.id.linear_net_error_reload)                 LinearLayout      linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)             TextView          tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)                    Button            btnErrorReload;

    private IndexDdqListPresenter presenter;
    /**
     * Shared by all instances: 0 after any list fragment resumes and 1 after any pauses, so the
     * most recent lifecycle call wins.
     */
    public static int             visibleFlag = 0;
    private String                roundShow; // 场次
    private int                   pageIndex; // 页码索引
    private LinearLayoutManager   linearLayoutManager;
    /**
     * Raw screen coordinates of the previous touch event, which the touch listener uses to compute
     * the change on each move.
     */
    int lastX = 0;
    int lastY = 0;

    /**
     * Replaced from the arguments in initView; this empty bean only covers reads made before that.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int              roundCount = 0;

    /**
     * putSerializable boxes the index into an Integer, which getInt in initView reads back.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int index) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", roundBean);
        bundle.putSerializable("page_index", index);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view returned by super, through the generated binder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires the arguments from newInstance: if "page_obj" is missing, roundBean becomes
        // null and the next line throws.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);

        // 接收 Bundle
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void setupViews() {
        // 初始化基础 RecyclerView
        recyclerGoodsList.setHasFixedSize(true);
        // Created before lazyLoad, because on a later visit lazyLoad asks it for the last visible
        // item.
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(linearLayoutManager); // 设置 layoutManager
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15)); // 条目间距
        // isPrepared must be true before lazyLoad, which checks it; the refresh and touch
        // listeners are set only afterwards.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 下拉时若 AppBarLayout 未完全展开，先展开并禁用刷新
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are measured on the screen, so the changes stay correct even
                // while the layout itself moves during a drag.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        int deltaX = x - lastX;
                        int deltaY = y - lastY;
                        lastX = x;
                        lastY = y;
                        // A positive deltaY is a downward drag: moving from y 400 to 430 gives 30.
                        // With verticalOffset at -80 the bar is partly collapsed, so it is
                        // expanded with animation and refresh is turned off for this drag. Once
                        // the offset is back to 0, the next downward move turns refresh on again.
                        // Upward moves leave the refresh state unchanged.
                        if (deltaY > 0) {
                            if (IndexDdqNewFragment.verticalOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }

                        LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + deltaY);
                        break;
                }
                // Returning false leaves the event to SwipeToLoadLayout's own handling, so this
                // listener only watches the drag and toggles refresh.
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // 页面统计
        if (isShowing) {
            // Restores the round from the arguments if it was cleared, using the same keys as
            // initView.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            PageStatUtil.trackPage(getContext(), "" + roundShow);
            // pageIndex is zero-based, so the first round reports "1".
            PageStatUtil.trackPageDetail(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }

    }

    @Override
    protected void onShown() {
        super.onShown();
        if (isShowing && roundBean.getRound_show() != null) {
        }
    }


    @Override
    protected void lazyLoad() {
        // 初始化页面
        if (isVisibleToUser && isPrepared) {
            // Set to 1 first, then overwritten with the last visible position when an adapter
            // already exists.
            presenter.setCurrentPosition(1);
            // No adapter means this is the first load: the presenter builds the list views and
            // fetches with LOAD_FIRST, but only while the fragment is attached to an activity.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initViews();
                    presenter.loadData(IndexDdqListPresenter.LOAD_FIRST);
                }
            } else {
                // findLastVisibleItemPosition returns RecyclerView.NO_POSITION, -1, when the list
                // has no laid-out items.
                presenter.setCurrentPosition(linearLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * 初始化 Presenter
     */
    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void onRefresh() {
        // Triggered by pull-to-refresh; the presenter reloads with LOAD_REFRESH.
        presenter.loadData(IndexDdqListPresenter.LOAD_REFRESH);
    }

    @Override
    public void onItemClick(int position) {

    }

    // 通过 getter 向 Presenter 提供当前链接的数据，已经控件和 Activity
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getPlaceholderText1() {
        // All three placeholder texts are null here.
        return null;
    }

    @Override
    public String getPlaceholderText2() {
        return null;
    }

    @Override
    public String getPlaceholderText3() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public RelativeLayout getRelativeEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // Delegates to the parent page's static field, so this is null before that page's initView
        // or after its onDestroyView.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

}
