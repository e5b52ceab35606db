/*
 * Shows a category screen. initView inflates the layout and pads its top for the status bar. It
 * stores the tab column and the pager in static fields and then calls lazyLoad, which sets the
 * search hint from the shared hot-search list and fetches the category list once an adapter is
 * missing. A successful response hides the skeleton placeholder, sizes and fills the tabs through
 * setCategories, and fills the pager adapter through updateCategories. A failure shows a reload
 * panel whose button repeats the fetch, and onDestroyView cancels the pending request and clears
 * the statics.
 */
package com.jalnerix.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.jalnerix.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.jalnerix.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.jalnerix.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.jalnerix.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.jalnerix.shoppingguide.page.index.category.widget.verticaltablayout.CheckableFrameLayout;
import com.jalnerix.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.jalnerix.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalnerix.shoppingguide.util.common.DensityUtil;
import com.jalnerix.shoppingguide.util.log.LogUtil;
import com.jalnerix.shoppingguide.util.intent.JumpUtil;
import com.jalnerix.shoppingguide.util.network.NetworkSettingsUtil;
import com.jalnerix.shoppingguide.util.stat.PageStatUtil;
import com.jalnerix.shoppingguide.util.stat.event.track.EventBuilder;
import com.jalnerix.shoppingguide.util.stat.event.track.EventTracker;
import com.dtk.lib_net.params.ParamsBuilder;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment with a vertical tab list of level-1 categories beside a pager. Tabs and pager are kept
 * in step in both directions. The static views and adapter let the static setCategories and
 * updateCategories reach them; they hold whatever the most recent initView or loadCategories
 * set, until the view is destroyed.
 */
public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener {
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Found by id rather than bound, and given a top padding equal to the status bar height in
     * initView so the content starts below the status bar.
     */
    LinearLayout topBaseLayout;

    static VerticalTabLayout tabLayout;
    static DummyViewPager viewPager;

    /**
     * Captured in initView before lazyLoad runs, because loadCategories, the search click handler
     * and setCategories all read it; onDestroyView resets it to null.
     */
    static FragmentActivity activity;
    static CategoryLevel2FgAdapter adapter;
    /**
     * Picked by loadHotSearch and handed to the search screen on click; it is still null if
     * loadHotSearch returned early because tvSearch was null.
     */
    Goods_Search_Hot_New hotSearchWord;

    private SkeletonScreen skeletonScreen;
    /**
     * Holds the category subscription. clear() in onDestroyView disposes what it holds but keeps
     * the container usable, so a later loadCategories can still add to it.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    /**
     * The arguments bundle is empty, so the fragment reads no arguments.
     */
    public static IndexCategoryPro2Fg newInstance() {
        Bundle bundle = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns true for every key code except KEYCODE_BACK.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    // 绑定网络设置事件
    public void setNetSettingListener() {
        // The link in the error panel opens the system network settings.
        tvNetErrorGoNetSetting.setOnClickListener(view -> NetworkSettingsUtil.openNetworkSettings(getActivity()));
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        // Only the top padding is set, to the status bar height in pixels; the left, right and
        // bottom padding are zero.
        int statusH = DensityUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, statusH, 0, 0);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);

        viewPager.setOverScrollMode(ViewPager.OVER_SCROLL_ALWAYS);

        activity = getActivity();

        // lazyLoad fetches only when isFirstVisible is also true, so when that flag is still false
        // nothing is loaded here.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void initListeners() {
        // The search bar click first records a tracking event built from these fixed names. It
        // then opens the search screen with a route built from the same module and element names,
        // passing the chosen hot-search word.
        linearSearchKeywordBac.setOnClickListener(view -> {
            EventBuilder builder = new EventBuilder();
            builder.setEventType("click");
            builder.setElementName("超级分类搜索");
            builder.setModuleName("超级分类");
            builder.setClickType("normal");
            EventTracker.trackEvent(activity.getApplicationContext(),
                    builder.getEventType(),
                    builder.getElementName(),
                    builder.getModuleName(),
                    builder.getClickType(),
                    builder.getExtra());
            String param = EventTracker.buildRoute(false, builder.getModuleName(), builder.getElementName());
            JumpUtil.jumpToSearch(activity, "intent_search_from_normal_start", param, hotSearchWord);
        });
        // bindTabListeners dereferences the static tabLayout and viewPager, so initView must
        // already have assigned them.
        bindTabListeners();
        setNetSettingListener();
    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    // 加载热搜
    private void loadHotSearch() {
        // tvSearch is null before binding or after unbind, and then the hint is left alone.
        if (tvSearch != null) {
            // The shared list must be non-null here, because size() is called on it before the
            // loop.
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;

            LogUtil.info("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            // Starting from an empty item keeps getName callable when no entry has assign 1. The
            // loop keeps the last match: with assign values 0, 1, 1 the third item wins.
            hotSearchWord = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New item : hotSearchList) {
                if (item.getAssign() == 1) {
                    hotSearchWord = item;
                }
            }
            String word = hotSearchWord.getName();
            // isEmpty treats both null and "" as empty, so either case falls back to the default
            // hint.
            if (!TextUtils.isEmpty(word)) {
                tvSearch.setText(word);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    private void bindTabListeners() {
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableFrameLayout tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableFrameLayout tab, int position) {

            }
        });
        // setOnPageChangeListener replaces any listener set before it rather than adding another
        // one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadCategories() {
        // INVISIBLE hides the content but keeps its space in the layout while the skeleton is
        // shown.
        showSkeleton();
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel1> data = new ArrayList<>();
        // A new empty adapter replaces the static one on every call, and the pages are filled
        // later by updateCategories. Because the pager has an adapter after this, lazyLoad does
        // not fetch again; later fetches come from the reload button or onRefresh.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), data, viewPager, "超级分类");
        viewPager.setAdapter(adapter);
        // The 80dp gap between pages is converted to pixels and painted white.
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // The error panel is hidden at the start of every attempt, so a retry after a failure
        // clears it.
        linearErrorReload.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "list/cates");   //超级分类
        // The request runs on the io scheduler, and results come back on the main thread because
        // both callbacks touch views. Destroying the view cancels it.
        requests.add(RetrofitFactory.create("http://mapi.shoppingapi.example/").getCategoryList(ParamsBuilder.buildParams(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew responseCategoryProNew) throws Exception {
                        LogUtil.info("IndexCategoryProFragment--call---->" + responseCategoryProNew.getStatus());
                        // setCategories and updateCategories get the same list, so tab i and page
                        // i show the same category.
                        if (responseCategoryProNew != null) {
                            List<CategoryLevel1> allCateLevels = responseCategoryProNew.getData();
                            hideSkeleton();
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            setCategories(allCateLevels);
                            updateCategories(allCateLevels);
                        } else {
                            showErrorView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing failure ends in the same error view as a null
                        // response.
                        showErrorView();
                        LogUtil.info("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                }));
    }

    private void showErrorView() {
        // After unbind the panel is null and nothing happens. Otherwise the button's listener is
        // set again on each failure, and a click starts a new loadCategories.
        if (linearErrorReload != null) {
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(view -> loadCategories());
        }
    }

    private void showSkeleton() {
        // Hiding any current skeleton first keeps a repeated call from leaving an older skeleton
        // on screen.
        hideSkeleton();
        // The skeleton shimmers in one-second cycles with the highlight tilted 30 degrees.
        skeletonScreen = Skeleton.bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true. Any exception from loading is caught and logged rather than
        // thrown; for example, a null viewPager ends here as a NullPointerException.
        if (isFirstVisible && isPrepared) {
            //加载热搜
            loadHotSearch();
            try {
                //适配器为空才加载
                if (viewPager.getAdapter() == null) {
                    loadCategories();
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

    /**
     * 设置分类数据
     */
    public static void setCategories(List<CategoryLevel1> categories) {
        // Set to true as soon as one category has a non-empty image, so a single image changes the
        // layout of the whole tab column.
        boolean useAllImage = false;
        for (CategoryLevel1 cate : categories) {
            if (!TextUtils.isEmpty(cate.getImage())) {
                useAllImage = true;
                break;
            }
        }

        // 分类列表
        if (useAllImage) {
            // Zero widths make the weights split the row: 0.3 and 0.7 give the tabs 3 parts in 10
            // when any image exists, and 0.25 and 0.75 give them a quarter otherwise.
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.7f));
        } else {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.75f));
        }
        // Every tab gets a fixed height of 45dp, converted to pixels.
        tabLayout.setTabHeight(DensityUtil.dp2px(45.0));
        tabLayout.setTabAdapter(new CategoryTabAdapter(activity, categories));
    }

    public static void updateCategories(List<CategoryLevel1> categories) {
        // Does nothing before the first loadCategories and after onDestroyView, when adapter is
        // null.
        if (adapter != null) {
            adapter.updateData(categories);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Disposing the pending request here keeps its callbacks from touching views that unbind
        // has just nulled.
        requests.clear();
        // The statics would otherwise keep the destroyed views and the activity reachable after
        // the view is gone.
        tabLayout = null;
        viewPager = null;
        activity = null;
        adapter = null;
    }

    @Override
    protected void onResumeStat() {
        super.onResumeStat();
        // Each resume records a page view under the category screen's name.
        PageStatUtil.trackPage(getContext(), "超级分类");
    }

    @Override
    protected void onPauseStat() {
        super.onPauseStat();
        if (isVisibleToUser) {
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
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onRefresh() {
        // A pull to refresh runs a full reload, which replaces the adapter and shows the skeleton
        // again.
        loadCategories();
    }
}
