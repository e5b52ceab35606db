/*
 * Shows the goods of one category in a two-column grid with pull-to-refresh, a sort-order view and
 * loading and error layouts. newInstance stores the category id and name as string arguments, and
 * initRootView reads them back. A CategoryPresenterImpl built around this fragment does the
 * loading, reaching the views and the category id through the HomeCategoryView getters. lazyLoad
 * fetches header, banner and goods only while the grid has no adapter; otherwise it only passes on
 * the position. Several getters return views of a separate IndexHomeFragment that this class
 * creates itself.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.jalnerix.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalnerix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.jalnerix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.jalnerix.shoppingguide.util.stat.PageStatUtil;
import com.jalnerix.shoppingguide.util.log.LogUtil;
import com.jalnerix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, HomeCategoryView {

    @Bind(R.id.ve)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.vb)  //列表布局和swipeToLoadLayout
    SwipeToLoadLayout mSwipeToLoadLayout;

    // 排序布局
    @Bind(R.id.rx)
    GoodsListOrderByView orderView;

    // 网络加载失败的图片
    @Bind(R.id.eh)
    ImageView imageErrorReminder;

    // 网络加载失败提示文本
    @Bind(R.id.x_)
    TextView tvErrorReminder;

    // 重新加载按钮
    @Bind(R.id.ah)
    Button btnErrorReload;

    // 网络加载失败布局
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;

    // 网络加载图标
    @Bind(R.id.nt)
    LinearLayout linearLoading;

    /**
     * Created along with each HomeCategoryFragment. This class only reads views from it, in the
     * getHome* methods and getHomeView.
     */
    IndexHomeFragment homeFragment = new IndexHomeFragment();

    private GridLayoutManager layoutManager;
    private CategoryPresenter presenter;

    /**
     * Both keep their initial values unless the arguments carry non-empty values, which
     * initRootView checks.
     */
    private String categoryId = "";
    private String categoryName = "";

    /**
     * The int id becomes a string, and the name is joined to a string literal. So
     * newInstance(null, 5) stores "null" as the name and "5" as the id, and the name "null" later
     * passes the emptiness check in initRootView.
     */
    public static HomeCategoryFragment newInstance(String categoryName, int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("category_id", categoryId + "");
        bundle.putString("category_name", categoryName + "");
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page-end statistics are sent only when isPageVisible holds at this point, after the base
        // class has handled the change.
        if (isPageVisible) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), categoryName);
        }
    }

    // 懒加载方法
    @Override
    protected void lazyLoad() {
        // Runs only once the base class marks the page loadable and initViews has set
        // isViewCreated. The position resets to 1 first. With no adapter yet, this is a first load
        // of header, banner and goods with code 70002. Otherwise data is already shown, and only
        // the last visible grid position is passed to the presenter.
        if (isLoadable && isViewCreated) {
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.loadHeader();
                presenter.loadBanner();
                presenter.loadGoodsList(70002);
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // The layout manager must exist before lazyLoad runs, because its second branch reads the
        // last visible position from it. isViewCreated is set just before that call so the check
        // in lazyLoad passes.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));

        mSwipeToLoadLayout.setOnRefreshListener(this);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * These getters implement HomeCategoryView for the presenter. The bound views come back null
     * after onDestroyView unbinds them.
     */
    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return this.categoryId;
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
    public RelativeLayout getHomeRelativeLayout() {
        return homeFragment.getGridPanel();
    }

    @Override
    public LinearLayout getHomeLinearLayout() {
        return homeFragment.getTodayHeader();
    }

    @Override
    public TextView getHomeTextView() {
        return homeFragment.getTodayLeftText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view the base class returns, and onDestroyView undoes this
        // with ButterKnife.unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public TextView getHomeTitleView() {
        return homeFragment.getTodayRightText();
    }

    @Override
    public LinearLayout getHomeBottomLayout() {
        return homeFragment.getPickContainer();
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
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public View getHomeView() {
        return homeFragment.getTabIndicatorView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts page statistics with the category name, which still holds its initial value if
        // this runs before initRootView has read the arguments.
        StatAgent.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(getAppContext(), categoryName);
        PageStatUtil.trackPage(getAppContext(), categoryName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bv, container, false);
        // getArguments() is null for a fragment that was not made through newInstance or otherwise
        // given arguments, and the calls below would then throw. The local categoryName shadows
        // the field, hence the this. on the assignments.
        String categoryID = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(categoryID))
            this.categoryId = categoryID;
        String categoryName = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(categoryName))
            this.categoryName = categoryName;
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + this.categoryId);
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + this.categoryName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A pull on the swipe layout reloads the goods list with code 70001, while the first load
        // in lazyLoad passes 70002.
        presenter.loadGoodsList(70001);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
