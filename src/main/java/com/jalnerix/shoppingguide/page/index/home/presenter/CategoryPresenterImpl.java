/*
 * loadHeader hooks up the sort bar so that any sort change reloads the first page from the top.
 * The GoodsListLoader is built on first load and then kept. Its request reads the category id and
 * the current sort each time a page is fetched, six goods per page.
 */
package com.jalnerix.shoppingguide.page.index.home.presenter;

import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.index.home.HomeCategoryView;
import com.jalnerix.shoppingguide.ui.goods.GoodsListLoader;

/**
 * A category's goods in the older home, sorted by the sort bar; this version of the page has no
 * banner of its own.
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private final HomeCategoryView view;
    private GoodsListLoader loader;

    public CategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
    }

    /**
     * Built on first use and then reused, so all loads share one loader and its float button.
     */
    private GoodsListLoader loader() {
        if (loader == null) {
            loader = new GoodsListLoader(view.getRecyclerGoodsList(), page -> RetrofitFactory.api().getGoodsPage(
                    RetrofitFactory.params(view.getHostActivity(), "category/goods", "cid", view.getCategoryId(),
                            "sort", String.valueOf(view.getOrderView().getSort()),
                            "pageNo", String.valueOf(page), "pageSize", "6")))
                    .setRefreshLayout(view.getSwipeToLoadLayout())
                    .setLoadingView(view.getLinearLoading())
                    .setErrorLayout(view.getLinearErrorReload(), view.getBtnErrorReload())
                    .setFloatButton(view.getHomeRelativeLayout(), view.getHomeTextView(), view.getHomeTitleView(),
                            view.getHomeBottomLayout());
        }
        return loader;
    }

    @Override
    public void setCurrentPosition(int position) {
        // Skipped until a load has made the loader. Position 5 shows as 6.
        if (loader != null) {
            loader.updateFloatButton(position + 1);
        }
    }

    @Override
    public void loadHeader() {
        view.getOrderView().setOnOrderChangedListener(sort -> loadGoodsList(70002));
    }

    @Override
    public void loadBanner() {
    }

    @Override
    public void loadGoodsList(int loadType) {
        // Only 70002, the first-load value, jumps to the top; a refresh keeps the scroll position
        // and just reloads page 1.
        if (loadType == 70002) {
            view.getRecyclerGoodsList().scrollToPosition(0);
        }
        loader().load(1);
    }
}
