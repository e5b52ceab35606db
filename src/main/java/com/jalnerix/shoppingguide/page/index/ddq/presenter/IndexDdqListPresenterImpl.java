/*
 * initViews wires up the adapter, the float button and the reload button; loadData then fetches
 * the round's goods and hands them to the adapter. Success and failure both end in done, which
 * hides the loading view and stops the refresh spinner. Only failure then shows the error layout.
 */
package com.jalnerix.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.index.ddq.IndexDdqListView;
import com.jalnerix.shoppingguide.page.index.ddq.adapter.DdqGoodsAdapter;
import com.jalnerix.shoppingguide.ui.goods.ListFloatButton;

/**
 * A round's goods, with the tab's float button showing the position over the total once the
 * list has left its top.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {

    private final IndexDdqListView view;
    private DdqGoodsAdapter adapter;
    private ListFloatButton floatButton;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // Null until initViews has run, so earlier scroll callbacks are dropped. Position 9 shows
        // as 10.
        if (floatButton != null) {
            floatButton.update(position + 1);
        }
    }

    @Override
    public void initViews() {
        adapter = new DdqGoodsAdapter(view.getHostActivity());
        view.getRecyclerGoodsList().setAdapter(adapter);
        // The float button reads its total through getGoodsCount, so an empty round counts 0
        // rather than the placeholder row.
        floatButton = new ListFloatButton(view.getRecyclerGoodsList(), view.getRelativeFloatBtn(), adapter::getGoodsCount);
        view.getBtnErrorReload().setOnClickListener(v -> loadData(LOAD_FIRST));
    }

    @Override
    public void loadData(int loadType) {
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Only the first load shows the full loading view; a refresh relies on the pull-to-refresh
        // spinner.
        view.getLinearLoading().setVisibility(loadType == LOAD_FIRST ? View.VISIBLE : View.GONE);
        RetrofitFactory.api().getDdqGoods(RetrofitFactory.params(view.getHostActivity(), "ddq/goods",
                "round", view.getRoundBean().getRound()))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> {
                    adapter.setData(result.getData().getList());
                    done();
                }, error -> {
                    done();
                    view.getLinearErrorReload().setVisibility(View.VISIBLE);
                });
    }

    private void done() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
