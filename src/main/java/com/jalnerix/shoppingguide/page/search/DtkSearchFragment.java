/*
 * Shows a search page with a keyword header, a search-word list and hot, category and history tag
 * sections, and hands data loading and event handling to DtkSearchPresenter. The presenter reaches
 * these views through the IDtkSearchView getters. ButterKnife binds the fields in onCreateView.
 * initViews wires the back button, marks the fragment prepared and calls lazyLoad, which loads
 * data and binds events at most once per instance, once the fragment is also visible. onResume
 * forwards to the presenter on every resume, and page resume and pause bracket the StatAgent page
 * timing.
 */
package com.jalnerix.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.jalnerix.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.jalnerix.shoppingguide.page.search.presenter.IDtkSearchPresenter;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalnerix.shoppingguide.ui.widget.CleanableEditText;
import com.jalnerix.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IDtkSearchView {
    /**
     * Page name passed to StatAgent.onPageStart.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    @Bind(R.id.nq)
    LinearLayout linear_left_back;
    @Bind(R.id.ps)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.cr)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.pt)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.a1j)
    TextView tvSearchKeyword;
    @Bind(R.id.pk)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.kt)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.rh)
    ListView list_relative_search_word;
    @Bind(R.id.uh)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.n6)
    LinearLayout linearHotList;
    @Bind(R.id.a1i)
    TextView tvSearchHot;
    @Bind(R.id.di)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.lg)
    LinearLayout linearCategoryList;
    @Bind(R.id.a1g)
    TextView tvSearchCategory;
    @Bind(R.id.dg)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.mx)
    LinearLayout linearHistoryList;
    @Bind(R.id.a1h)
    TextView tvSearchHistory;
    @Bind(R.id.dh)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.lh)
    LinearLayout linearClearHistory;
    /**
     * Created in initPresenter. onResume, lazyLoad and applySearchKeyword use it without a null
     * check.
     */
    private IDtkSearchPresenter presenter;
    /**
     * Set only after loadData and bindEvents have run, and never cleared, so the load happens once
     * per fragment instance even if its view is recreated.
     */
    private boolean hasLoaded = false;

    /**
     * 创建带分类标签参数的实例
     */
    public static DtkSearchFragment newInstance(String category) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded on every resume, whatever the value of hasLoaded.
        presenter.onResume();
    }

    @Override
    protected void onPagePause() {
        super.onPagePause();
        // Ends the stat page only if it was started, which pairs this call with onPageStart in
        // onPageResume.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // After the first call that passes all three checks, the !hasLoaded guard makes every
        // later call do nothing.
        if (isFragmentVisible && isPrepared && !hasLoaded) {
            presenter.loadData();
            // bindEvents follows loadData, and hasLoaded is set only after both return.
            presenter.bindEvents();
            hasLoaded = true;
        }
    }

    @Override
    protected void initViews() {
        // Hides the soft keyboard from the edit field before finishing the host activity, and
        // skips hiding it when the field is unbound.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    // 隐藏软键盘
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });

        // The fragment is marked prepared only after the back button is wired, so lazyLoad here
        // loads at once if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenter(this);
    }

    /**
     * 获取搜索关键词
     */
    public String getKeyword() {
        // Returns the trimmed edit text, or an empty string once the field is unbound.
        return edtSearchKeyword != null ? ("" + edtSearchKeyword.getText().toString()).trim() : "";
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public Intent getActivityIntent() {
        // Dereferences mActivity without a check, so this needs the fragment to be attached to an
        // activity.
        return mActivity.getIntent();
    }

    @Override
    public CleanableEditText getEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTvBacLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the inflated view, and they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * These section getters return the bound views, or null before bind and after onDestroyView.
     */
    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getSearchWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getSearchWordListView() {
        return list_relative_search_word;
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        // Starts stat timing under TAG. Unlike AllSearchFragment, this page runs no keyword check
        // here.
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 填充文本框并提交数据
     *
     * @param name 关键字
     */
    public void applySearchKeyword(String name) {
        // Null and empty names are ignored, while a name made only of spaces is submitted
        // unchanged.
        if (name != null && !name.equals("") && name.length() > 0) {
            Goods_Search_Hot_New goods = new Goods_Search_Hot_New();
            goods.setAct(1);
            goods.setName(name);
            goods.setDescribe(name);
            edtSearchKeyword.setText(name);
            tvSearchKeyword.setText(name);
            edtSearchKeyword.setSelection(name.length());
            // Submits an item with act 1 and with name and describe both set to the keyword, after
            // both keyword views show it and the cursor sits at its end.
            presenter.submitKeyword(goods);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, so the framework attaches the root view.
        mRootView = inflater.inflate(R.layout.bs, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is destroyed, so the getters return null from
        // here on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
