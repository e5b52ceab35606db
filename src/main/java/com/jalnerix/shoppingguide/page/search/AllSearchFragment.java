/*
 * Shows a search header page and hands data loading and search handling to AllSearchPresenter,
 * which reaches the bound views through the IAllSearchView getters. onCreateView binds the fields
 * with ButterKnife. initViews wires the back button, marks the fragment prepared and calls
 * lazyLoad, which asks the presenter to load once the fragment is also visible. Each onPageResume,
 * and each onResume while hasLoaded is set, compares the pending keyword from KeywordUtil with the
 * last one stored in AppPrefs, and a new non-empty keyword is offered in a confirm dialog.
 * applySearchKeyword fills both keyword views and submits the keyword directly.
 */
package com.jalnerix.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.config.prefs.AppPrefs;
import com.jalnerix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.jalnerix.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.jalnerix.shoppingguide.page.search.presenter.IAllSearchPresenter;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalnerix.shoppingguide.ui.widget.CleanableEditText;
import com.jalnerix.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.jalnerix.shoppingguide.util.common.KeyboardUtil;
import com.jalnerix.shoppingguide.util.common.KeywordUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IAllSearchView {
    /**
     * Page name passed to StatAgent.onPageStart when the page resumes.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();
    /**
     * Created in initPresenter. lazyLoad and applySearchKeyword call it without a null check, so
     * both need initPresenter to have run.
     */
    private IAllSearchPresenter presenter;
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
    @Bind(R.id.pl)
    LinearLayout linearRightIconSearchAll;
    /**
     * Set by onPageResume and cleared by onPagePause, so onResume repeats the keyword check only
     * while the page is active.
     */
    private boolean hasLoaded = false;

    /**
     * 新关键词与已保存的不同时弹出对话框并保存该关键词
     */
    private void promptSaveKeyword() {
        String mSaveKeyword = AppPrefs.getLastKeyword();
        String mApplyKeyword = KeywordUtil.getPendingKeyword();
        // Prompts only when the pending keyword differs from the stored one and is non-empty. For
        // example, stored "a" and pending "b" shows the dialog and stores "b"; a later check with
        // pending still "b" finds the two equal and stays silent.
        if (!mSaveKeyword.equals(mApplyKeyword)) {
            if (mApplyKeyword != null && !mApplyKeyword.equals("")) {
                showKeywordDialog(mApplyKeyword);
                // The keyword is stored before the user answers, so dismissing with the negative
                // button still suppresses the prompt for this keyword.
                AppPrefs.setLastKeyword(mApplyKeyword);
            }
        }
    }

    /**
     * 创建带分类标签参数的实例
     */
    public static AllSearchFragment newInstance(String category) {
        // The category goes into the arguments bundle under "category_tag", which the framework
        // keeps when it recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 弹出关键词搜索对话框
     */
    private void showKeywordDialog(final String keyword) {
        // With no attached activity there is no context for the dialog, so the prompt is skipped,
        // although the caller has already stored the keyword.
        if (mActivity != null) {
            String content = "" + keyword + "";
            // 创建Spannable对象 & 设置颜色
            SpannableString spannableString = new SpannableString(content);
            // The colored range runs from index 6 to two characters before the end; for example, a
            // 12-character message colors indices 6 to 9.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, content.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 构造Dialog
            ConfirmDialog.Builder mHistoryDialogBuilder = new ConfirmDialog.Builder(mActivity);
            mHistoryDialogBuilder.setMessage(spannableString);
            mHistoryDialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Builds the same search item as applySearchKeyword (act 1, with name and
                    // describe both set to the keyword). It passes the item to searchKeyword
                    // instead of submitKeyword and leaves the keyword views untouched.
                    Goods_Search_Hot_New goods = new Goods_Search_Hot_New();
                    goods.setAct(1);
                    goods.setName(keyword);
                    goods.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.searchKeyword(goods);
                    }
                }
            });
            mHistoryDialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            mHistoryDialogBuilder.create().show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the keyword when the fragment resumes while its page is still active.
        if (hasLoaded) {
            promptSaveKeyword();
        }
    }

    @Override
    protected void onPagePause() {
        super.onPagePause();
        // Ends the stat page only if it was started, which pairs this call with
        // StatAgent.onPageStart in onPageResume.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
        hasLoaded = false;
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. No once-only guard applies, so every call with both flags true
        // loads again.
        if (isFragmentVisible && isPrepared) {
            presenter.loadData();
        }
    }

    @Override
    protected void initViews() {
        // Hides the soft keyboard from the edit field before finishing the host activity. The null
        // check covers the case where the field has been unbound.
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

        // The fragment is marked prepared only after its views are wired, so the lazyLoad call
        // here loads at once if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenter(this);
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

    /**
     * These getters hand the bound views to the presenter, and each returns null before bind and
     * after onDestroyView.
     */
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
        return linearRightIconSearchAll;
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

    @Override
    public void onPageResume() {
        super.onPageResume();
        // The keyword is checked before hasLoaded is set, so the flag only affects later onResume
        // calls.
        promptSaveKeyword();
        hasLoaded = true;
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.bq, container, false);
    }

    /**
     * 填充文本框并提交数据
     *
     * @param name 关键字
     */
    public void applySearchKeyword(String name) {
        // Null and empty names are ignored. A name made only of spaces passes the check and is
        // submitted unchanged.
        if (name != null && !name.equals("") && name.length() > 0) {
            Goods_Search_Hot_New goods = new Goods_Search_Hot_New();
            goods.setAct(1);
            goods.setName(name);
            goods.setDescribe(name);
            edtSearchKeyword.setText(name);
            tvSearchKeyword.setText(name);
            // Puts the cursor after the last character of the filled text.
            edtSearchKeyword.setSelection(name.length());
            presenter.submitKeyword(goods);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is destroyed, so the getters and getKeyword see
        // null from here on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
