/*
 * Drives a paged goods list from a caller-supplied PageRequest: load(1) replaces the adapter's
 * data, and later pages are appended. The scroll listener asks for pageNo + 1 when the last shown
 * item is within one of the end and the adapter holds fewer items than the server's total. The
 * CompositeDisposable holds one subscription at a time; load clears it before each request and
 * destroy clears it at the end. The chainable setters attach the loading, error, empty, refresh
 * and float-button views, and each one is skipped while it is null.
 */
package com.jalnerix.shoppingguide.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dtk.lib_base.entity.BaseResult;
import com.jalnerix.shoppingguide.model.GoodsPageBean;
import com.jalnerix.shoppingguide.network.RetrofitFactory;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A paged goods list: the first page fills the list, the next one loads when the list nears its
 * end. Once the list has left its top, the float button shows the position over the total and
 * takes it back. A first page that fails shows the error layout, whose button loads again.
 */
public class GoodsListLoader {

    /**
     * Supplies one page of goods for a page number that starts at 1; the loader reads only
     * getData().getTotal() and getData().getList() from the result.
     */
    public interface PageRequest {
        Flowable<BaseResult<GoodsPageBean>> load(int pageNo);
    }

    private final RecyclerView list;
    private final PageRequest request;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private SwipeToLoadLayout refreshLayout;
    private View errorLayout;
    private View emptyView;
    private View loadingView;
    private ListFloatButton floatButton;
    /**
     * The last page that arrived; 0 until the first one does.
     */
    private int pageNo;
    /**
     * The total from the latest result. It stays 0 before any result, and the scroll listener's
     * test against the item count then never asks for more.
     */
    private int total;
    /**
     * True from the start of a request until it succeeds or fails; only next pages (page > 1)
     * respect it.
     */
    private boolean loading;

    public GoodsListLoader(RecyclerView list, PageRequest request) {
        this.list = list;
        this.request = request;
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: 20 items held, total 50, last shown position 18. Then 18 + 1 >= 19 and
                // 20 < 50, so page pageNo + 1 is asked for; the loading flag in load drops the
                // repeats that later scroll events bring.
                if (ListFloatButton.lastVisible(list) + 1 >= adapter.getItemCount() - 1 && adapter.getItemCount() < total) {
                    load(pageNo + 1);
                }
            }
        });
    }

    public GoodsListLoader setRefreshLayout(SwipeToLoadLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        return this;
    }

    public GoodsListLoader setErrorLayout(View errorLayout, View reloadButton) {
        this.errorLayout = errorLayout;
        // A reload always starts over at page 1, which also disposes any request in flight.
        reloadButton.setOnClickListener(v -> load(1));
        return this;
    }

    /** Shown while a first page loads into an empty list. */
    public GoodsListLoader setLoadingView(View loadingView) {
        this.loadingView = loadingView;
        return this;
    }

    /** Shown when the list has no goods at all. */
    public GoodsListLoader setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        return this;
    }

    public GoodsListLoader setFloatButton(View button, TextView current, TextView total, View toTop) {
        // The count is read through a lambda, so the button shows the total from the latest page
        // rather than the one at set-up time.
        floatButton = new ListFloatButton(list, button, current, total, toTop, () -> this.total);
        return this;
    }

    public GoodsListAdapter getAdapter() {
        return adapter;
    }

    /** A first page replaces whatever is loading; a next page waits for none. */
    public void load(int page) {
        // A next page is dropped while any request is loading, so scroll events don't stack
        // requests; page 1 always passes.
        if (loading && page > 1) {
            return;
        }
        // Disposing the previous subscription means a late result of an older request never
        // reaches the adapter.
        disposables.clear();
        loading = true;
        // The loading view is only for a first page on an empty list; a refresh over existing
        // goods leaves it hidden.
        show(loadingView, page == 1 && adapter.getItemCount() == 0);
        disposables.add(request.load(page).compose(RetrofitFactory.onMain()).subscribe(result -> {
            loading = false;
            GoodsPageBean data = result.getData();
            // pageNo moves only on success, so after a failed next page the next scroll asks for
            // the same page again.
            pageNo = page;
            total = data.getTotal();
            if (page == 1) {
                adapter.setData(data.getList());
            } else {
                adapter.addData(data.getList());
            }
            show(errorLayout, false);
            // The empty view follows the server's total, not the size of this page.
            show(emptyView, total == 0);
            stopRefreshing();
        }, error -> {
            loading = false;
            stopRefreshing();
            // A failed next page shows no error layout, and the goods already shown stay in place.
            show(errorLayout, page == 1);
        }));
    }

    /**
     * A visibility switch that does nothing for a null view, used for every optional view.
     */
    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    private void stopRefreshing() {
        show(loadingView, false);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void updateFloatButton(int position) {
        if (floatButton != null) {
            floatButton.update(position);
        }
    }

    /**
     * Disposes what is in flight so that no callback touches the views afterwards; clear, unlike
     * dispose, leaves the container usable for a later load.
     */
    public void destroy() {
        disposables.clear();
    }
}
