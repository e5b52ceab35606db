package com.jalnerix.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.index.ddq.IndexDdqListView;
import com.jalnerix.shoppingguide.page.index.ddq.adapter.DdqGoodsAdapter;

/**
 * A round's goods, with the tab's float button showing the position over the total once the
 * list has left its top.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {

    private final IndexDdqListView view;
    private DdqGoodsAdapter adapter;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        if (adapter == null) {
            return;
        }
        View button = view.getRelativeFloatBtn();
        button.setVisibility(view.getRecyclerGoodsList().canScrollVertically(-1) ? View.VISIBLE : View.GONE);
        ((TextView) button.findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(position));
        ((TextView) button.findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(adapter.getGoodsCount()));
    }

    @Override
    public void initViews() {
        adapter = new DdqGoodsAdapter(view.getHostActivity());
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getRecyclerGoodsList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setCurrentPosition(view.getLinearLayoutManager().findLastVisibleItemPosition() + 1);
            }
        });
        view.getLinearFloatBtnToTop().setOnClickListener(v -> {
            view.getRecyclerGoodsList().scrollToPosition(0);
            view.getRelativeFloatBtn().setVisibility(View.GONE);
        });
        view.getBtnErrorReload().setOnClickListener(v -> loadData(LOAD_FIRST));
    }

    @Override
    public void loadData(int loadType) {
        view.getLinearErrorReload().setVisibility(View.GONE);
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
