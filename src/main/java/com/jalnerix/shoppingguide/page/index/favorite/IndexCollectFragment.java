/*
 * Fragment for the collect page. It owns the page's views and hands them to a CollectPresenter,
 * which loads the collected goods list. initPresenter creates the presenter with this fragment as
 * its CollectView. initData wires pull-to-refresh and starts the first load. Later refreshes come
 * from the fragment becoming visible, from the page being displayed, or from a swipe down. Each
 * CollectView getter returns a bound view, and that is how the presenter reaches the manage,
 * select-all, invalid, delete, error, loading and not-logged-in areas. Bound fields are valid only
 * between ButterKnife.bind in onCreateView and unbind in onDestroyView.
 */
package com.jalnerix.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.favorite.CollectView;
import com.jalnerix.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.jalnerix.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.jalnerix.shoppingguide.page.personal.login.UserLoginActivity;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalnerix.shoppingguide.util.common.DensityUtil;
import com.jalnerix.shoppingguide.util.log.LogUtil;
import com.jalnerix.shoppingguide.util.common.LoginUtil;
import com.jalnerix.shoppingguide.util.stat.PageStatUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 收藏页面
 */

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {
    /*顶部base占位布局*/
    private LinearLayout topBase;

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    /**
     * This starts as a placeholder. initData replaces it with an empty string before showing it,
     * so the header title ends up blank.
     */
    private String title = "Title";

    /*管理按钮布局*/
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    /*失效商品区域*/
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    /*全选区域*/
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;

    /*删除按钮*/
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    /*下拉布局*/
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /*悬浮按钮布局*/
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    /*网络异常提示区域*/
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /*加载进度提示*/
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    /*未登录提示*/
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    protected CompositeDisposable disposables;
    private CollectPresenter favoritePresenter;

    /**
     * Set after the first login check whichever way that check goes. The login screen therefore
     * opens at most once per fragment instance, and a user who logs out later is not sent there
     * again by this fragment.
     */
    private boolean loginPrompted = false;

    /**
     * Passes tag through the arguments Bundle under the key "tag", which the platform restores
     * whenever it recreates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle b = new Bundle();
        b.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is kept in rootView and not added to container here.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);

        disposables = new CompositeDisposable();


        /*顶部基础占位*/
        topBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        // 获取状态栏高度
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        // A top padding equal to the status bar height pushes the page content below the status
        // bar. For example, a 72 px status bar gives topBase a 72 px top inset.
        topBase.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void initData() {
        // Set before loadData so that its isPrepared check can pass once the fragment is also
        // visible.
        isPrepared = true;
        // Registers this fragment so that a pull down on the list reaches onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        title = "";
        tvGoodsListTitle.setText(title);

        // favoritePresenter must already be set by initPresenter, or these calls throw
        // NullPointerException. init runs before the first load, which uses LOAD_FIRST rather than
        // LOAD_REFRESH.
        favoritePresenter.init();
        favoritePresenter.loadCollectList(CollectPresenter.LOAD_FIRST);
        loadData();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the CollectView, so the presenter reaches the page only through
        // the getters declared below.
        favoritePresenter = new CollectPresenterImpl(this);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // The refresh, the login check and the page tracking all wait until the view is
        // initialized, so none of them runs before the bound fields exist.
        if (isViewInitialized) {

            favoritePresenter.loadCollectList(CollectPresenter.LOAD_REFRESH);

            LogUtil.log("IndexPersonalFragment-onVisible->");

            checkLogin();

            PageStatUtil.trackPage(getContext(), "");
        }
    }

    /**
     * Opens UserLoginActivity only on the first check, and only if LoginUtil reports that no one
     * is logged in. The activity is started from the host activity rather than from the fragment.
     */
    private void checkLogin() {
        if (!loginPrompted) {
            if (!LoginUtil.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginPrompted = true;
            } else {
                loginPrompted = true;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (isViewInitialized) {

            LogUtil.log("IndexPersonalFragment-onInvisible->");

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewInitialized) {

        }

        LogUtil.log("IndexPersonalFragment-onResume->");
    }

    /**
     * Refreshes the list whenever the base class reports the page as displayed. Unlike onVisible,
     * it does not test isViewInitialized first.
     */
    @Override
    protected void onPageDisplayed() {
        super.onPageDisplayed();
        favoritePresenter.loadCollectList(CollectPresenter.LOAD_REFRESH);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void loadData() {
        if (isFragmentVisible && isPrepared) {
            try {


                isFragmentVisible = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bound fields stay null until bind runs on the view returned by super.onCreateView, so
        // nothing before this line may use them.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears every bound field after the base teardown. From here until the next onCreateView,
        // the getters below return null.
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Returns the hosting activity. That activity is null while the fragment is detached.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Each getter returns its bound view unchanged, so it gives null before bind and after unbind.
     */
    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getInvalidCheckLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracketLeft() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracketRight() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCheckLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getAllBracketLeft() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracketRight() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getGoodsListView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    /**
     * SwipeToLoadLayout calls this on a pull down once initData has registered the listener. It
     * reloads in LOAD_REFRESH mode, the same as onVisible and onPageDisplayed.
     */
    @Override
    public void onRefresh() {
        favoritePresenter.loadCollectList(CollectPresenter.LOAD_REFRESH);
    }
}
