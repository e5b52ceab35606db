/*
 * Drives the home screen: a ViewPager with a tab strip, a title bar with search and footprint
 * entries, and a drop-down category grid that jumps to a chosen page. Views arrive two ways:
 * inflateViews fills static fields with findViewById, and ButterKnife fills the @Bind instance
 * fields in onCreateView. Data work goes through a static IndexHomePresenter made in
 * createPresenter, which reads this class through the IndexPageHost getters. Because the
 * presenter, pager and grid views are static, static helpers such as handleBackKey and
 * refreshPresenter act on whichever instance last ran createPresenter and inflateViews.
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

import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.jalnerix.shoppingguide.core.session.SessionTracker;
import com.jalnerix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.jalnerix.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalnerix.shoppingguide.ui.widget.DragFloatView;
import com.jalnerix.shoppingguide.ui.widget.HackyViewPager;
import com.jalnerix.shoppingguide.ui.widget.MyGridView;
import com.jalnerix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.jalnerix.shoppingguide.util.stat.PageStatUtil;
import com.jalnerix.shoppingguide.util.log.LogUtil;
import com.jalnerix.shoppingguide.util.common.DensityUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexHomeFragment extends BaseChildFragment implements
    View.OnClickListener, IndexPageHost
{
  /**
   * Shared by all instances and by the static helpers; it is set in createPresenter, so
   * refreshPresenter must not be called before some instance has run that method.
   */
  private static IndexHomePresenter presenter;

  public static HackyViewPager viewPager;

  private static MyGridView gridCategory;

  private static LinearLayout linearGridMask;

  private static LinearLayout linearTopBar;

  private static TextView textTitleHint;

  private static RelativeLayout relativeGridPanel;

  private static LinearLayout linearTodayHeader;

  private static TextView textTodayLeft;

  private static TextView textTodayRight;

  private static LinearLayout linearPickContainer;

  private static View viewTabIndicator;

  // 分类菜单状态：0 收起，1 展开
  private static int gridState;

  private static Animation animArrowRotate;

  private static Animation animGridOpen;

  private static Animation animGridClose;

  private static ImageView imageArrow;

  private static View viewMaskClose;

  private CustomTabLayout tabLayout;

  @Bind(R.id.qj)
  LinearLayout linearTitleSearchBac;

  @Bind(R.id.a1j)
  TextView tvTitleSearchDesc;

  @Bind(R.id.qg)
  LinearLayout linearTitleFoot;

  @Bind(R.id.qs)
  LinearLayout linearTodayDeploy;

  @Bind(R.id.vf)
  FrameLayout tab;

  @Bind(R.id.qb)
  LinearLayout linearTab;

  @Bind(R.id.a3e)
  View viewCutLineIndicator;

  @Bind(R.id.qc)
  LinearLayout linear_tab_pick;

  @Bind(R.id.a24)
  TextView tv_tab_pick;

  @Bind(R.id.eh)
  ImageView imageErrorReminder;

  @Bind(R.id.x_)
  TextView tvErrorReminder;

  @Bind(R.id.ah)
  Button btnErrorReload;

  @Bind(R.id.ly)
  LinearLayout linearErrorReload;

  @Bind(R.id.c_)
  DragFloatView dragFloatViewBase;

  @Bind(R.id.ei)
  ImageView imageFloatContent;

  @Bind(R.id.m4)
  LinearLayout linearFloatClose;

  public static boolean isLoaded = false;

  private IndexHomeFragment.OnStateChangeListener listener;

  public static View getTabIndicatorView()
  {
    return viewTabIndicator;
  }

  public static RelativeLayout getGridPanel()
  {
    return relativeGridPanel;
  }

  public static LinearLayout getTodayHeader()
  {
    return linearTodayHeader;
  }

  public static TextView getTodayLeftText()
  {
    return textTodayLeft;
  }

  public static TextView getTodayRightText()
  {
    return textTodayRight;
  }

  public static LinearLayout getPickContainer()
  {
    return linearPickContainer;
  }

  public static void refreshPresenter()
  {
    presenter.refreshData();
  }

  /**
   * Closes the category grid first so it is not left open over the new page, then smooth-scrolls
   * the pager to pageIndex.
   */
  private void selectPage(int pageIndex)
  {
    toggleGridMenu(false);
    viewPager.setCurrentItem(pageIndex, true);
  }

  /**
   * Returns false only when the key is back and the grid mask is hidden, so the caller can run its
   * normal back action. A back press while the mask shows closes the grid and is consumed. Any
   * other key code leaves intercept at its initial true.
   */
  public static boolean handleBackKey(int keyCode, KeyEvent event)
  {
    boolean intercept = true;
    // 后退键处理
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      if (linearGridMask.isShown())
      {
        toggleGridMenu(false);
      } else
      {
        intercept = false;
      }
    }
    return intercept;
  }

  /**
   * Runs each time the grid opens, so the presenter's initPopCategory runs again and the item
   * listener is replaced each time. Grid positions map one-to-one to pager indexes: tapping item 2
   * selects page 2 and hides the grid panel.
   */
  private void setupGridListener()
  {
    presenter.initPopCategory();
    gridCategory.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position,
          long id)
      {
        selectPage(position);
        relativeGridPanel.setVisibility(View.GONE);
      }
    });
  }

  private void onSearchClicked()
  {
    StatAgent.onEvent(hostActivity,
        "linear_click_index_to_search", "index_to_search");

    toggleGridMenu(false);
    presenter.openSearch();
  }

  private void onFootClicked()
  {
    StatAgent.onEvent(hostActivity,
        "linear_click_index_to_foot", "index_to_foot");

    // 打开足迹
    toggleGridMenu(false);
    Intent intent = new Intent(getContext(),
        BrowseGoodsActivity.class);
    hostActivity.startActivity(intent);
  }

  /**
   * The tag is kept in the arguments Bundle under the key "tag" so it survives the framework
   * recreating the fragment.
   */
  public static IndexHomeFragment newInstance(String tag)
  {
    IndexHomeFragment fragment = new IndexHomeFragment();
    Bundle bundle = new Bundle();
    bundle.putString("tag", tag);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Both branches load fresh animations from resources on every call instead of reusing the old
   * ones. Showing resets the previous arrow animation, which assumes animArrowRotate is already
   * set; the deploy click handler loads it just before calling here. Hiding does nothing unless
   * the mask is visible, so repeated close calls from back presses, mask taps or page selection
   * have no effect.
   */
  private static void toggleGridMenu(boolean show)
  {
    if (show)
    {
      animArrowRotate.reset();
      animArrowRotate = AnimationUtils.loadAnimation(hostActivity,
          R.anim.a4);

      imageArrow.startAnimation(animArrowRotate);
      linearGridMask.setVisibility(View.VISIBLE);
      animGridOpen = AnimationUtils.loadAnimation(hostActivity,
          R.anim.a1);

      gridCategory.startAnimation(animGridOpen);
      textTitleHint.setVisibility(View.VISIBLE);
      // gridState switches before the animation completes, so a second deploy tap during the
      // animation takes the close branch.
      gridState = 1;

      relativeGridPanel.setVisibility(View.GONE);

    } else
    {
      if (linearGridMask.isShown())
      {
        animArrowRotate.reset();
        animArrowRotate = AnimationUtils.loadAnimation(hostActivity,
            R.anim.a6);

        imageArrow.startAnimation(animArrowRotate);

        animGridOpen = AnimationUtils.loadAnimation(hostActivity,
            R.anim.a0);

        gridCategory.startAnimation(animGridOpen);
        animGridClose = AnimationUtils.loadAnimation(hostActivity,
            R.anim.y);

        // The listener goes on the closing grid animation. The title hint disappears when it
        // starts, and only when it ends is the mask hidden and the close view made clickable, so
        // the mask keeps covering the page while the grid animates out.
        animGridOpen.setAnimationListener(new Animation.AnimationListener()
        {
          @Override
          public void onAnimationStart(Animation animation)
          {
            textTitleHint.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationEnd(Animation animation)
          {
            viewMaskClose.setClickable(true);
            linearGridMask.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationRepeat(Animation animation)
          {
          }
        });
        // Set at once rather than in onAnimationEnd, so the state already reads as closed while
        // the closing animation still runs.
        gridState = 0;
      }
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();
    LogUtil.log("IndexTodayNewsFragment_onResume---->");
  }

  @Override
  public void createPresenter()
  {
    presenter = new IndexHomePresenter(this);
  }

  @Override
  protected void initData()
  {
  }

  /**
   * Starts the page-timing event under the class simple name plus the page label, giving
   * "IndexHomeFragment_首页". It then records the page view and tells any registered listener the
   * page is shown.
   */
  @Override
  protected void onVisible()
  {
    super.onVisible();

    StatAgent.onPageStart(getClass().getSimpleName() + "_" + "首页");

    PageStatUtil.trackPage(getContext(), "首页");

    LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");

    if (listener != null)
    {
      listener.onStateChange(true);
    }
  }

  /**
   * The listener hears every hide, but the page-end event is sent only while the base class's
   * visibleToUser flag is set.
   */
  @Override
  protected void onInvisible()
  {
    super.onInvisible();

    if (listener != null)
    {
      listener.onStateChange(false);
    }

    if (visibleToUser)
    {
      StatAgent.onPageEnd();
      LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
    }
  }

  @Override
  public MyGridView getGridView()
  {
    return gridCategory;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    //绑定ButterKnife注解框架
    ButterKnife.bind(this, view);
    LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
    return view;
  }

  @Override
  public TextView getSearchDescText()
  {
    return tvTitleSearchDesc;
  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
  }

  /**
   * Handles a notification tap delivered to the running screen. If either the source extra or the
   * serialized bean is missing, the intent is ignored. Type 6 closes the grid and opens the bean's
   * URL. Type 13 jumps to page 0 without animation and hands the intent to that page's fragment.
   * Any other type does nothing.
   */
  @Override
  public void onNewIntent(final Intent intent)
  {
    LogUtil.log("IndexHomeFragment---onNewIntent--push--intent-->" + intent);
    /**
     * 通知栏推送功能
     * 根据推送来源标识点击内容跳转
     */
    String from_type = intent.getStringExtra("INTENT_FROM_TYPE");
    IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra(
        "intentBean");
    LogUtil.log("IndexHomeFragment--onNewIntent-push-intent_from_type-->" + from_type);
    if (from_type == null || intentDataBean == null)
    {
      return;
    }

    int type = intentDataBean.getType();
    if (type == 6)
    {
      String url = intentDataBean.getUrl();
      toggleGridMenu(false);
      presenter.openUrl(url);
    } else if (type == 13)
    {
      viewPager.setCurrentItem(0, false);//跳转到首页时选中的page
      presenter.getPageFragment(0).onNewIntent(intent);
    }
  }

  @Override
  public ImageView getFloatImage()
  {
    return imageFloatContent;
  }

  @Override
  public DragFloatView getDragFloatView()
  {
    return dragFloatViewBase;
  }

  @Override
  public View getCutLineView()
  {
    return viewCutLineIndicator;
  }

  /**
   * Reads both the ButterKnife-bound tab and the static views from inflateViews, so both must be
   * in place before this runs. The tab strip layout is inflated with attachToRoot false and then
   * added to the frame explicitly. The presenter is set up before any click listener is attached.
   */
  @Override
  protected void initViews()
  {
    tab.addView(
        LayoutInflater.from(getActivity()).inflate(R.layout.gm, tab, false));
    this.tabLayout = (CustomTabLayout) tab.findViewById(R.id.bt);
    this.tabLayout.setTabTextSizes(14.0F, 14.0F);

    // The dp value is converted to pixels and negated, giving the tab strip a negative scroll
    // offset.
    int offset = -DensityUtil.dp2px(28.0);

    this.tabLayout.setScrollOffset(offset);


    /**
     * 初始化数据
     */
    presenter.initPages();
    presenter.refreshData();
    presenter.initFloatAd();
    presenter.startLoad();

    linearTitleSearchBac.setOnClickListener(this);

    linearTitleFoot.setOnClickListener(this);

    gridState = 0;

    viewMaskClose.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        toggleGridMenu(false);
      }
    });

    linearGridMask.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        toggleGridMenu(false);
      }
    });


    linearTodayDeploy.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {

        animArrowRotate = AnimationUtils.loadAnimation(hostActivity,
            R.anim.a4);

        imageArrow.setAnimation(animArrowRotate);

        // Branches on gridState: 0 builds the grid listener and opens the grid, 1 closes it and
        // makes the pager unfocusable, and any other value does nothing.
        if (gridState == 0)
        {
          setupGridListener();
          toggleGridMenu(true);
        } else if (gridState == 1)
        {
          toggleGridMenu(false);
          viewPager.setFocusable(false);
        }

      }
    });

    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels)
      {
      }

      // Page 0 shows the pick tab text in color bl and every other page in aj, so the pick tab's
      // color follows whether the first page is showing.
      @Override
      public void onPageSelected(int position)
      {
        /**
         * 滑动页面时 tab标题的点击效果动态修改
         */
        if (position == 0)
        {
          tv_tab_pick.setTextColor(
              getActivity().getResources().getColor(R.color.bl));
        } else
        {
          tv_tab_pick.setTextColor(
              getActivity().getResources().getColor(R.color.aj));
        }
      }

      @Override
      public void onPageScrollStateChanged(int state)
      {
      }
    });

    // Resets the tab strip scroll to its start, then selects page 0, which also closes the grid
    // through selectPage.
    linear_tab_pick.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        tabLayout.scrollTo(0, 0);
        IndexHomeFragment.this.selectPage(0);
      }
    });
  }

  @Override
  public Activity getHostActivity()
  {
    return hostActivity;
  }

  /**
   * Fills the static view fields from the freshly inflated root; these stay assigned after
   * onDestroyView, which clears only the bound instance fields.
   */
  @Override
  protected void inflateViews(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    rootView=inflater.inflate(R.layout.bj, container, false);

    viewPager = (HackyViewPager) rootView.findViewById(R.id.a3u);
    linearGridMask = (LinearLayout) rootView.findViewById(R.id.kx);
    imageArrow = (ImageView) rootView.findViewById(R.id.ge);
    gridCategory = (MyGridView) rootView.findViewById(R.id.dy);
    textTitleHint = (TextView) rootView.findViewById(R.id.a2a);
    viewMaskClose = rootView.findViewById(R.id.a3m);
    textTodayLeft = (TextView) rootView.findViewById(R.id.xg);
    textTodayRight = (TextView) rootView.findViewById(R.id.xh);
    linearTodayHeader = (LinearLayout) rootView.findViewById(R.id.m2);
    linearPickContainer = (LinearLayout) rootView.findViewById(R.id.m3);
    relativeGridPanel = (RelativeLayout) rootView.findViewById(R.id.sz);
    linearTopBar = (LinearLayout) rootView.findViewById(R.id.qk);
    viewTabIndicator = rootView.findViewById(R.id.a3d);
  }

  /**
   * Returns this fragment itself rather than a manager object.
   */
  @Override
  public Fragment getHostFragmentManager()
  {
    return this;
  }

  @Override
  public HackyViewPager getViewPager()
  {
    return viewPager;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    //解绑ButterKnife注解框架
    ButterKnife.unbind(this);
    SessionTracker.setState("-1");
    isLoaded = false;
    LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
  }

  @Override
  public CustomTabLayout getTabLayout()
  {
    return tabLayout;
  }

  @Override
  public LinearLayout getErrorReloadLayout()
  {
    return linearErrorReload;
  }

  @Override
  public LinearLayout getFloatCloseLayout()
  {
    return linearFloatClose;
  }

  /**
   * Only the search bar and the footprint view are registered with this listener in initViews, so
   * any other id falls to the empty default.
   */
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.qj://搜索
        onSearchClicked();
        break;

      case R.id.qg://足迹
        onFootClicked();
        break;

      default:
        break;
    }
  }

  /**
   * Receives true from onVisible and false from onInvisible.
   */
  public interface OnStateChangeListener
  {
    void onStateChange(boolean show);
  }

}
