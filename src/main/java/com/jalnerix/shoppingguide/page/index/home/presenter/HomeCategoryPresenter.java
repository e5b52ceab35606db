/*
 * initAdapter builds the GoodsListLoader, whose page request reads the category id and the current
 * sort, six goods per page. loadHeader then ties sort changes to a first load, and loadData always
 * asks for page 1. setPosition also brings back the home's float ad and updates the float button's
 * number.
 */
package com.jalnerix.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.index.home.IHomeCategoryView;
import com.jalnerix.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.jalnerix.shoppingguide.ui.goods.GoodsListLoader;

/**
 * A category's goods, paged and sorted as the sort bar asks; a new sort reloads from the top.
 */
public class HomeCategoryPresenter implements IHomeCategoryPresenter {

    private final IHomeCategoryView view;
    private GoodsListLoader loader;

    public HomeCategoryPresenter(IHomeCategoryView view) {
        this.view = view;
    }

    /** The page is shown: the home's float ad shows again, unless the category pop-up is open. */
    @Override
    public void setPosition(int position) {
        if (!IndexHomeNewFragment.categoryShowing) {
            view.getDragFloatView().setVisibility(View.VISIBLE);
        }
        // Null until initAdapter has run. Position 0 shows as 1.
        if (loader != null) {
            loader.updateFloatButton(position + 1);
        }
    }

    @Override
    public void initAdapter() {
        // Must run before loadData, which calls the loader without a null check.
        loader = new GoodsListLoader(view.getRecyclerView(), page -> RetrofitFactory.api().getGoodsPage(
                RetrofitFactory.params(view.getHostActivity(), "category/goods", "cid", view.getCategoryId(),
                        "sort", String.valueOf(view.getOrderView().getSort()),
                        "pageNo", String.valueOf(page), "pageSize", "6")))
                .setRefreshLayout(view.getSwipeToLoadLayout())
                .setErrorLayout(view.getErrorLayout(), view.getErrorReloadButton())
                .setFloatButton(view.getFloatBtn(), view.getFloatNumCurrent(), view.getFloatNumTotal(),
                        view.getFloatBtnToTop());
    }

    /** The list's header is its sort bar. */
    @Override
    public void loadHeader() {
        view.getOrderView().setOnOrderChangedListener(sort -> loadData(LOAD_FIRST));
    }

    @Override
    public void loadData(int loadType) {
        // Only a first load, which a sort change also triggers, scrolls to the top before page 1
        // is fetched; a refresh keeps the position.
        if (loadType == LOAD_FIRST) {
            view.getRecyclerView().scrollToPosition(0);
        }
        loader.load(1);
    }
}
