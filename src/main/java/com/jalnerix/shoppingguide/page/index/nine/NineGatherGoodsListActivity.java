/*
 * Shows a titled, refreshable goods list whose loading is handled by GatherGoodsPresenterImpl,
 * which reaches the list, refresh control, floating buttons and loading and error panels through
 * the GatherGoodsView getters. The title and tag come from intent extras; initViews wires the
 * refresh listener, back button and network-settings link, and loadData creates the adapter and
 * starts the first page only while the list has none. A pull calls onRefresh, which reloads
 * through the same presenter.
 */
package com.jalnerix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.nine.presenter.GatherGoodsPresenter;
import com.jalnerix.shoppingguide.page.index.nine.presenter.GatherGoodsPresenterImpl;
import com.jalnerix.shoppingguide.ui.activity.base.BaseActivity;
import com.jalnerix.shoppingguide.util.network.NetworkSettingsUtil;
import com.jalnerix.shoppingguide.util.titlebar.TitleBarUtil;

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, GatherGoodsView {

    // title bar layout
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    // 主体部分
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;                          // 商品列表
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 悬浮按钮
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

    // 网络异常
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    // 加载中
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    private GatherGoodsPresenter presenter;

    /**
     * Placeholder until initViews replaces it with the intent_title extra.
     */
    private String title = "Title";             // 标题

    /**
     * Requires tvNetErrorGoNetSetting to be bound; called from initViews.
     */
    public void initNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openNetworkSettings(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new GatherGoodsPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void parseIntent() {
        // Prefixes the intent_tag extra with an underscore, e.g. hot becomes _hot; a missing extra
        // yields _null by string concatenation.
        tag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadData() {
        // An adapter on the list means the first load has already happened, so later calls do
        // nothing; the presenter and the bound views must exist by the time this runs.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initAdapter();
            // 首次加载
            presenter.loadPage(GatherGoodsPresenter.LOAD_FIRST);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");

        // Pull gestures on the container end in onRefresh below.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // The activity itself is the click listener; onClick below finishes the activity for this
        // id.
        linearLeftBack.setOnClickListener(this);

        tvGoodsListTitle.setText(title);
        initNetSettingClick();


        TitleBarUtil.applyTitleBar(this, ll_title_bar, true);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; clicks from any other view fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                NineGatherGoodsListActivity.this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public Activity getHostActivity() {
        // The activity is its own host, unlike the fragment, which returns a stored activity
        // field.
        return this;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    /**
     * Uses LOAD_REFRESH instead of LOAD_FIRST and skips the adapter check in loadData, so it
     * reloads even after the first page is shown.
     */
    @Override
    public void onRefresh() {
        // 下拉刷新
        presenter.loadPage(GatherGoodsPresenter.LOAD_REFRESH);
    }
}
