/*
 * onCreateView inflates the layout, binds the views, makes and attaches the presenter, then calls
 * initView, and onDestroyView undoes this in reverse. showList and showLoadError look the list,
 * status view and refresh layout up in the view tree at call time, so a subclass keeps no fields
 * for them.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dtk.lib_view.adapter.QuickAdapter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of the MVP pages: inflates the page's layout, binds its views, attaches the presenter it
 * makes, then sets the views up. Its list page behaviour finds the page's parts by their types:
 * a list shown fills the list's adapter, and the load status view and pull-to-refresh follow.
 */
public abstract class BaseMvpFragment extends Fragment implements BaseView {

    private Presenter presenter;

    protected abstract Presenter createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // The views are bound before the presenter and initView run, so both can use them.
        ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        // The presenter is attached before initView, so loads started there can already answer
        // into this page.
        presenter.attachView(this);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaching first makes the presenter's getView return null, so answers that arrive later
        // reach no dead views.
        presenter.detachView();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showList(List<?> items) {
        // The layout must hold a RecyclerView whose adapter is a QuickAdapter, and a
        // LoadStatusView, or the cast and calls below fail.
        RecyclerView list = find(getView(), RecyclerView.class);
        ((QuickAdapter<Object>) list.getAdapter()).setNewData((List<Object>) items);
        LoadStatusView status = find(getView(), LoadStatusView.class);
        // An empty list puts the empty state over the list; any item uncovers it.
        if (items.isEmpty()) {
            status.showEmpty();
        } else {
            status.showContent();
        }
        // Ends any pull-to-refresh, whether the list came from a refresh or from a first load.
        stopRefreshing();
    }

    @Override
    public void showLoadError() {
        find(getView(), LoadStatusView.class).showRetry();
        stopRefreshing();
    }

    private void stopRefreshing() {
        SwipeToLoadLayout refresh = find(getView(), SwipeToLoadLayout.class);
        // Pull-to-refresh is optional; layouts without one skip this step.
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
    }

    /** The first view of the type in the tree, depth first. */
    private static <T> T find(View view, Class<T> type) {
        // For a root holding a FrameLayout that wraps one RecyclerView, followed by a second
        // RecyclerView, the nested one is returned; null when no view matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
