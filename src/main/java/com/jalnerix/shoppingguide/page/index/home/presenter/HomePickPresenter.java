/*
 * refreshPageData builds the GoodsListLoader once and then loads page 1. Each page request sends
 * the static pushJumpValue as push_id, ten goods per page. handlePushJump stores a new value but
 * reloads only if a loader already exists; otherwise the value waits for the first
 * refreshPageData.
 */
package com.jalnerix.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.index.home.HomePickView;
import com.jalnerix.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.jalnerix.shoppingguide.ui.goods.GoodsListLoader;

/**
 * The pick feed: all goods, paged, best sellers first and a pushed goods item on top.
 */
public class HomePickPresenter {

    /** The goods id a push asked to show first; a refresh clears it. */
    public static String pushJumpValue = "";

    private final HomePickView view;
    private GoodsListLoader loader;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    public void refreshPageData() {
        if (loader == null) {
            // The error layout is looked up by id in the refresh layout's parent rather than taken
            // from the view, so it must be a sibling there.
            View error = ((View) view.getRefreshLayout().getParent()).findViewById(R.id.linear_net_error_reload);
            loader = new GoodsListLoader(view.getRecyclerView(), page -> RetrofitFactory.api().getGoodsPage(
                    RetrofitFactory.params(view.getHostActivity(), "home/pick", "pageNo", String.valueOf(page),
                            "pageSize", "10", "push_id", pushJumpValue)))
                    .setRefreshLayout(view.getRefreshLayout())
                    .setErrorLayout(error, error.findViewById(R.id.btn_net_error_reload))
                    .setFloatButton(view.getFloatBtn(), view.getFloatNumCurrent(), view.getFloatNumTotal(),
                            view.getFloatBtnToTop());
        }
        loader.load(1);
    }

    /** The page is shown: the home's float ad shows again, unless the category pop-up is open. */
    public void updateScrollPosition(int position) {
        if (!IndexHomeNewFragment.categoryShowing) {
            view.getDragFloatView().setVisibility(View.VISIBLE);
        }
        if (loader != null && !view.isCategoryShowing()) {
            // Unlike the category pages, the position passes through without adding 1, and it is
            // skipped while the pick view reports its category showing.
            loader.updateFloatButton(position);
        }
    }

    /** A push names a goods item: the feed reloads with it first. */
    public void handlePushJump(String jumpValue) {
        // The value is static, so it is shared by every instance and read at each page request.
        pushJumpValue = jumpValue;
        if (loader != null) {
            loader.load(1);
        }
    }

    public void destroy() {
        if (loader != null) {
            loader.destroy();
        }
    }
}
