/*
 * Builds the gathered goods grid and hands all paging to a GoodsListLoader. The loader is given
 * the list and a request for each page, plus the refresh, loading, error and float-button widgets
 * to drive. initAdapter must run before loadPage, which otherwise meets a null loader.
 */
package com.jalnerix.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;

import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.index.nine.GatherGoodsView;
import com.jalnerix.shoppingguide.ui.goods.GoodsListLoader;

/**
 * The goods gathered under a 9.9 navigation entry (the intent's tag), cheapest first, paged.
 */
public class GatherGoodsPresenterImpl implements GatherGoodsPresenter {

    private final GatherGoodsView view;
    private GoodsListLoader loader;

    public GatherGoodsPresenterImpl(GatherGoodsView view) {
        this.view = view;
    }

    @Override
    public void initAdapter() {
        // The navigation id put in the intent by IndexNinePresenter's navigation row; it is sent
        // with every page request.
        final String nav = view.getHostActivity().getIntent().getStringExtra("intent_tag");
        view.getRecyclerGoodsList().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 2));
        loader = new GoodsListLoader(view.getRecyclerGoodsList(), page -> RetrofitFactory.api().getGoodsPage(
                RetrofitFactory.params(view.getHostActivity(), "nine/gather", "nav", nav,
                        "pageNo", String.valueOf(page), "pageSize", "10")))
                .setRefreshLayout(view.getSwipeToLoadLayout())
                .setLoadingView(view.getLinearLoading())
                .setErrorLayout(view.getLinearErrorReload(), view.getBtnErrorReload())
                .setFloatButton(view.getRelativeFloatBtn(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(),
                        view.getLinearFloatBtnToTop());
    }

    @Override
    public void loadPage(int loadType) {
        // Always asks the loader for page 1.
        loader.load(1);
    }
}
