package com.jalnerix.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.model.GoodsPageBean;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.index.home.HomePickView;
import com.jalnerix.shoppingguide.page.index.home.adapter.GoodsListAdapter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The pick feed: goods paged from the stand-in, the next page loaded at the end of the list, and
 * the float button showing the position over the total and taking the list back to the top.
 */
public class HomePickPresenter {

    /** The goods id a push asked to show first; a refresh clears it. */
    public static String pushJumpValue = "";

    private final HomePickView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private GoodsListAdapter adapter;
    private int pageNo;
    private int total;
    private boolean loading;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    public void refreshPageData() {
        if (adapter == null) {
            adapter = new GoodsListAdapter();
            view.getRecyclerView().setAdapter(adapter);
            view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int[] last = view.getLayoutManager().findLastVisibleItemPositions(null);
                    int position = Math.max(last[0], last[last.length - 1]) + 1;
                    updateScrollPosition(position);
                    if (position >= adapter.getItemCount() - 1 && adapter.getItemCount() < total) {
                        loadPage(pageNo + 1);
                    }
                }
            });
            view.getTabBarPanel().setOnClickListener(v -> {
                view.getRecyclerView().scrollToPosition(0);
                updateScrollPosition(1);
            });
        }
        loadPage(1);
    }

    private void loadPage(int page) {
        if (loading) {
            return;
        }
        loading = true;
        disposables.add(RetrofitFactory.api().getGoodsPage(RetrofitFactory.params(view.getHostActivity(), "home/pick",
                "pageNo", String.valueOf(page), "pageSize", "10", "push_id", pushJumpValue))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> {
                    loading = false;
                    GoodsPageBean data = result.getData();
                    pageNo = page;
                    total = data.getTotal();
                    if (page == 1) {
                        adapter.setData(data.getList());
                    } else {
                        adapter.addData(data.getList());
                    }
                    view.getRefreshLayout().setRefreshing(false);
                    errorLayout().setVisibility(View.GONE);
                }, error -> {
                    loading = false;
                    view.getRefreshLayout().setRefreshing(false);
                    if (page == 1) {
                        errorLayout().setVisibility(View.VISIBLE);
                        errorLayout().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadPage(1));
                    }
                }));
    }

    private View errorLayout() {
        return ((View) view.getRefreshLayout().getParent()).findViewById(R.id.linear_net_error_reload);
    }

    /** Shows the float button once the list has left its top, with the position over the total. */
    public void updateScrollPosition(int position) {
        boolean away = view.getRecyclerView().canScrollVertically(-1);
        view.getTopTitleLayout().setVisibility(away && !view.isIndexTopShown() ? View.VISIBLE : View.GONE);
        view.getTopTitleFindText().setText(String.valueOf(position));
        view.getTopTitlePickedText().setText(String.valueOf(total));
    }

    /** A push names a goods item: the feed reloads with it first. */
    public void handlePushJump(String jumpValue) {
        pushJumpValue = jumpValue;
        if (adapter != null) {
            loadPage(1);
        }
    }

    public void destroy() {
        disposables.clear();
    }
}
