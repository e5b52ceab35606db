/*
 * Drives the home screen: it inflates the page, keeps references to its views and wires clicks,
 * while data loading is left to an IndexHomePresenter that reads views back through the
 * IndexHomeView getters. initViews finds the plain views and stores most of them in static fields,
 * onCreateView binds the annotated fields, initPresenter creates the static presenter, and
 * setupListeners attaches handlers and starts the presenter's loads. A category pop-up over the
 * pager is opened and closed by toggleCategoryPop. Its state lives in static fields, so static
 * entry points such as handleBackKey and refreshHome work without an instance.
 */
package com.jalnerix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.push.tag.PushTagUtil;
import com.jalnerix.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.jalnerix.shoppingguide.page.personal.login.UserLoginActivity;
import com.jalnerix.shoppingguide.page.personal.msg.MessageActivity;
import com.jalnerix.shoppingguide.page.point.SignInActivity;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalnerix.shoppingguide.ui.widget.HackyViewPager;
import com.jalnerix.shoppingguide.ui.widget.MyGridView;
import com.jalnerix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.jalnerix.shoppingguide.util.common.DensityUtil;
import com.jalnerix.shoppingguide.util.log.LogUtil;
import com.jalnerix.shoppingguide.util.common.LoginUtil;
import com.jalnerix.shoppingguide.util.network.NetworkSettingsUtil;
import com.jalnerix.shoppingguide.util.stat.PageStatUtil;
import com.jalnerix.shoppingguide.util.stat.event.track.EventBuilder;
import com.jalnerix.shoppingguide.util.stat.event.track.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页 - Fragment
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;

    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;

    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;

    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Shared by every instance and by the static methods, and assigned in initPresenter.
     * setupListeners and refreshHome throw NullPointerException if they run before it.
     */
    private static IndexHomePresenter presenter;

    /**
     * ViewPager
     */
    public static HackyViewPager pager;
    private LinearLayout topBase;
    private CustomTabLayout tabLayout;
    public static boolean indexShown = false;

    /**
     * Mirrors the last request passed to toggleCategoryPop, even a close request that found the
     * pop-up already hidden. categoryState, by contrast, returns to 0 only when a shown pop-up is
     * actually closed.
     */
    public static boolean categoryShowing = false;
    private static ImageView categoryPickIcon;
    private static int categoryState;//0 关闭，1 弹出
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    private static View categoryPopClose;

    /**
     * Background and pinned-header views found in initViews and handed out through the static
     * getters below, so other code can change them while the page shows. Each new instance's
     * initViews overwrites them.
     */
    public static View norBac;
    public static View bannerBac;
    public static LinearLayout pickFixationBase1;
    public static LinearLayout pickFixationBase2;

    public static View getBannerView(){
        return bannerBac;
    }

    public static View getNorView(){
        return norBac;
    }

    public static View getPickFixationView1(){
        return pickFixationBase1;
    }

    public static View getPickFixationView2(){
        return pickFixationBase2;
    }

    /**
     * pickFixationBase3 with norBac1, and pickFixationBase4 with norBac2, are always shown, hidden
     * and faded in pairs by applyNorBac1Alpha and applyNorBac2Alpha.
     */
    public static LinearLayout pickFixationBase3;
    public static LinearLayout pickFixationBase4;
    public static View norBac1;
    public static View norBac2;


    /**
     * Stores tag in the arguments under the key "tag". The framework restores arguments, unlike
     * plain fields, when it re-creates the fragment.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the last pop-up animation loaded by toggleCategoryPop; each open or close replaces it.
     */
    private static Animation animation;

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        // The top bar is padded by the status bar height so that its content starts below the
        // status bar instead of under it.
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);

        //背景色
        bannerBac = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBac = rootView.findViewById(R.id.v_home_all_bac_nor);
        norBac1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        norBac2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both overlay pairs start hidden, because an alpha of 0 also sets them to GONE.
        applyNorBac1Alpha(0);
        applyNorBac2Alpha(0);

        //轮播图 - TabLayout 相关组件 获取
        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        // Looked up under the same id as the bound field index_home_strategy_base;
        // getStrategyBaseView returns this static copy.
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        // Static so that scrollToPage, the page-change listener and onNewIntent share it. Its page
        // indexes match the category grid positions used in setupCategoryGrid.
        pager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickIcon = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    /**
     * Fades norBac1 and pickFixationBase3 together. Only the endpoints change visibility: 1 makes
     * both VISIBLE and 0 makes both GONE, while a value such as 0.5 changes only the alpha and
     * keeps their current visibility. Any exception, such as one from views not yet found, is
     * swallowed so callers are never interrupted.
     */
    private static void applyNorBac1Alpha(float alpha) {
        try {
            if (alpha == 1f) {
                norBac1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0f){
                norBac1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            norBac1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e){

        }
    }

    /**
     * Follows the same rule as applyNorBac1Alpha for norBac2 and pickFixationBase4.
     * toggleCategoryPop shows this pair while the category pop-up is open.
     */
    private static void applyNorBac2Alpha(float alpha) {
        try {
            if (alpha == 1f) {
                norBac2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0f){
                norBac2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            norBac2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e){

        }
    }

    /**
     * Set in initViews and read through the static getters below.
     */
    private static LinearLayout strategyBase;
    private static View lineSnapTop;
    private static View lineSnapBottom;

    public static View getSnapTopView(){
        return lineSnapTop;
    }

    public static View getSnapBottomView(){
        return lineSnapBottom;
    }

    public static View getStrategyBase(){
        return strategyBase;
    }

    @Override
    protected void setupListeners() {
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout)frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSizes(14f, 14f);
        int scrollViewOffsetX = -(DensityUtil.dp2px(28));
        tabLayout.setScrollOffset(scrollViewOffsetX);

        // These presenter calls run after the tab layout exists, so the presenter can reach it
        // through getTabLayout.
        presenter.loadHomeData();
        presenter.startLoad();
        presenter.initPopCategory();


        presenter.initFloatAd();

        linear_index_home_search_base.setOnClickListener(IndexHomeNewFragment.this);
        relative_index_home_sign_base.setOnClickListener(IndexHomeNewFragment.this);
        linear_index_home_msg_base.setOnClickListener(IndexHomeNewFragment.this);

        // Resets the icon and state to closed on every setup, because categoryState is static and
        // may still hold 1 from an earlier instance.
        categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryState = 0;
        // Tapping the close area or the pop-up's own background closes it. When the pop-up is not
        // shown, toggleCategoryPop(false) only resets the icon.
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCategoryPop(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCategoryPop(false);
            }
        });
        // Toggles on categoryState. From 0 it rebuilds the grid adapter and listener and then
        // shows the pop-up; from 1 it closes the pop-up and makes the pager non-focusable.
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryState == 0){
                    setupCategoryGrid();
                    toggleCategoryPop(true);
                } else if (categoryState == 1){
                    toggleCategoryPop(false);
                    pager.setFocusable(false);
                }
            }
        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

                // 在手指滑动时的操作
            }

            // Page 0 shows the pinned label in color_white with the norBac1 overlay hidden. Any
            // other page switches the label to color_white_70 and shows the overlay.
            @Override
            public void onPageSelected(int position) {
                if (position == 0){

                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    applyNorBac1Alpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    applyNorBac1Alpha(1);
                }
                // 新的条目被选中时调用
            }
        });
        // Returns the tab strip to its start and the pager to page 0; scrollToPage also closes the
        // category pop-up.
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabLayout.scrollTo(0, 0);
                scrollToPage(0);
            }
        });

        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        setupNetErrorListener();

    }

    /**
     * 设置网络异常服务监听
     */
    public void setupNetErrorListener() {
        // Only the settings link gets a listener here; it hands the activity to
        // NetworkSettingsUtil.openNetworkSettings.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * Each time the base class reports the page as displayed, asks the presenter to refresh the
     * message dot.
     */
    @Override
    protected void onPageDisplayed() {
        super.onPageDisplayed();
        presenter.refreshMsgPoint();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        floatBase = (LinearLayout) view.findViewById(R.id.linear_float_base);
        //浮动区域右边距
        ViewGroup.LayoutParams layoutParams = floatBase.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams marginParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginParams.rightMargin = DensityUtil.dp2px(10);
        } else {
            marginParams = new ViewGroup.MarginLayoutParams(layoutParams);
            marginParams.setMargins(0, 0, DensityUtil.dp2px(10), 0);
        }
        floatBase.setLayoutParams(marginParams);
        return view;
    }

    /**
     * Opens or closes the category pop-up using static state only. Opening shows the norBac2
     * overlay, switches the icon, plays the show animation on the grid, reveals categoryRemind,
     * sets categoryState to 1 and hides the floating button and the drag view. Closing always
     * restores the icon, but the rest runs only while categoryPopBase is shown: the overlay hides,
     * the drag view returns, the dismiss animation plays, and the pop-up becomes GONE only when
     * that animation ends.
     */
    private static void toggleCategoryPop(boolean toShow){
        categoryShowing = toShow;
        if (toShow){
            applyNorBac2Alpha(1);
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(animation);

            categoryRemind.setVisibility(View.VISIBLE);

            categoryState = 1;
            floatBtn.setVisibility(View.INVISIBLE);
            dragFloatView.setVisibility(View.GONE);


        } else {
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {

                applyNorBac2Alpha(0);
                dragFloatView.setVisibility(View.VISIBLE);

                animation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(animation);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                });
                // Set as soon as the dismiss starts, so a tap on the open button during the
                // animation takes the opening branch.
                categoryState = 0;
            }
        }
    }

    /**
     * Floating controls found in initViews, or in onCreateView for floatBase, and shared through
     * the static getters. toggleCategoryPop and the category grid hide them while the pop-up is in
     * use.
     */
    static LinearLayout dragFloatView;
    public static LinearLayout floatBase;
    private static RelativeLayout floatBtn;
    private static LinearLayout floatBtnNum;
    private static LinearLayout floatBtnToTop;
    private static TextView floatNumTotal;
    private static TextView floatNumCurrent;

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static LinearLayout getFloatBtnToTop(){
        return floatBtnToTop;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        PushTagUtil.setTag("-1");
        indexShown = false;
    }

    /**
     * Static, so callers need no fragment reference. It reloads through whichever presenter
     * initPresenter created last.
     */
    public static void refreshHome(){
        presenter.loadHomeData();
    }

    /**
     * Records the page view, then refreshes the message dot and notifies the presenter. Exceptions
     * from those two presenter calls are swallowed, so the visibility listener is still told true.
     */
    @Override
    protected void onShow() {
        super.onShow();
        PageStatUtil.trackPage(getContext(), "");
        try {
            presenter.refreshMsgPoint();
            presenter.onPageShow();
        }catch (Exception e){}

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * Notifies the listener before the presenter, the reverse of onShow. Presenter failures are
     * swallowed, and the log line is written only when logEnabled is set.
     */
    @Override
    protected void onHide() {
        super.onHide();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.onPageHide();
        }catch (Exception e){}
        if (logEnabled) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }

    }


    /**
     * 弹出栏标签检测处理
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // A back key with the pop-up shown closes it and returns true to mark the key handled. A
        // back key with the pop-up hidden returns false so the caller can handle it. Any other key
        // code returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                toggleCategoryPop(false);
                return true;
            }
            return false;
        }
        return true;
    }


    private static LinearLayout categoryRemind;

    /**
     * Called before each opening. The presenter sets the grid adapter, and a tap on item n moves
     * the pager to page n, so the grid's items must be in the same order as the pager's pages.
     */
    private void setupCategoryGrid() {
        presenter.setupCategoryAdapter();

        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                scrollToPage(position);
                floatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Closes the pop-up first, so its dismiss animation runs while the pager smooth-scrolls to
     * position.
     */
    private void scrollToPage(int position){
        toggleCategoryPop(false);

        pager.setCurrentItem(position, true);
    }

    /**
     * Acts only when both the INTENT_FROM_TYPE string and the intentBean extra are present. Type 6
     * closes the pop-up and lets the presenter open the bean's url. Type 13 jumps to page 0
     * without animation and forwards the same intent to that page's fragment. Any other type
     * leaves the page as it is.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);

        if (intent_from_type != null && intentDataBean != null) {
            int cateType = intentDataBean.getType();
            if (cateType == 6) {
                String url = intentDataBean.getUrl();
                toggleCategoryPop(false);

                presenter.openUrl(url);

            } else if (cateType == 13){
                pager.setCurrentItem(0, false);

                presenter.getPageFragment(0).onNewIntent(intent);

            }
        }

    }

    @Override
    protected void onLazyInit() {
    }



    /**
     * Handles the three views registered in setupListeners; any other id falls through with no
     * action.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.linear_index_home_msg_base:
                onMsgClick();
                break;
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                //签到

                onSignClick();
                break;
        }
    }

    /**
     * Told true from onShow and false from onHide, but only when it is non-null.
     */
    private OnVisibilityListener visibilityListener;


    /**
     * 进入搜索页面处理
     */
    private void onSearchClick() {
        toggleCategoryPop(false);
        presenter.openSearch();
    }

    /**
     * 进入消息页面处理
     */
    private void onMsgClick() {
        toggleCategoryPop(false);
        // The builder only collects the values passed to EventTracker.trackEvent; the element and
        // module names are empty strings here.
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setEventType("click");//事件 - 点击
        eventBuilder.setElementName("");//元素名称-昵称
        eventBuilder.setModuleName("");//模块名称-昵称
        eventBuilder.setClickType("normal");

        EventTracker.trackEvent(getActivity().getApplicationContext(), eventBuilder.getEventType(), eventBuilder.getElementName(),
                eventBuilder.getModuleName(), eventBuilder.getClickType(), eventBuilder.getExtra());
        String eventRoute = EventTracker.buildRoute(false, eventBuilder.getModuleName(), eventBuilder.getElementName());
        // A logged-in user gets MessageActivity with the route from buildRoute attached as an
        // IntentDataBean under "intentBean". Other users go to UserLoginActivity without it.
        if (LoginUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);

            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);

            activity.startActivity(intent);

        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }


    /**
     * Follows the same steps as onMsgClick, but a logged-in user goes to SignInActivity and no
     * route is passed on.
     */
    private void onSignClick() {
        toggleCategoryPop(false);
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setEventType("click");//事件 - 点击
        eventBuilder.setElementName("");//元素名称-昵称
        eventBuilder.setModuleName("");//模块名称-昵称
        eventBuilder.setClickType("normal");
        EventTracker.trackEvent(getActivity().getApplicationContext(), eventBuilder.getEventType(), eventBuilder.getElementName(),
                eventBuilder.getModuleName(), eventBuilder.getClickType(), eventBuilder.getExtra());
        EventTracker.buildRoute(false, eventBuilder.getModuleName(), eventBuilder.getElementName());
        if (LoginUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }



    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBaseView() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBaseView() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    /**
     * Returns the static strategyBase from initViews, not the bound index_home_strategy_base,
     * though both come from the same id.
     */
    @Override
    public LinearLayout getStrategyBaseView() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return pager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatBase() {
        return floatBase;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContentView() {
        return imageFloatContent;
    }

    /**
     * Creates the presenter with this fragment as its view and stores it statically, replacing any
     * presenter from an earlier instance.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(IndexHomeNewFragment.this);
    }

    /**
     * Callback for the page's show and hide events: onShow passes true and onHide passes false.
     */
    public interface OnVisibilityListener {
        public void onVisibilityChanged(boolean visible);
    }
}
