/*
 * Lets a presenter drive the home screen through getters rather than the layout itself. It covers
 * the search hint, the sign-in and strategy areas, the message dot, the tab pager with its tab
 * layout and category grid, the error view, and the float ad with its close button, along with the
 * hosting activity and fragment.
 */
package com.jalnerix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.jalnerix.shoppingguide.ui.widget.HackyViewPager;
import com.jalnerix.shoppingguide.ui.widget.MyGridView;
import com.jalnerix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The home screen as IndexHomePresenter sees it.
 */
public interface IndexHomeView {

    TextView getSearchRecommendView();

    RelativeLayout getSignBaseView();

    LinearLayout getNotSignBaseView();

    LinearLayout getSignBase();

    View getPlaceholderView();

    View getMsgPointView();

    LinearLayout getStrategyBaseView();

    LinearLayout getStrategyBtn();

    Activity getActivity();

    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    LinearLayout getErrorReloadView();

    LinearLayout getFloatBase();

    LinearLayout getFloatCloseView();

    SuperDraweeView getFloatContentView();

    void initPresenter();
}
