/*
 * Shows one section's goods in a two-column grid through a GoodsListLoader. The loader asks the
 * server for one page at a time, ten items per page, keyed by the section id kept in the
 * fragment's arguments. The refresh layout and float button are taken from IndexNineNewFragment's
 * static members, so every section page attaches its loader to the same shared widgets.
 */
package com.jalnerix.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalnerix.shoppingguide.ui.goods.GoodsListLoader;

/**
 * A page of the 9.9 tab: the goods of one section, loaded when the page is first shown; the
 * tab's pull-to-refresh and float button serve it.
 */
public class NineGoodsListFragment extends BaseFragment {

    private GoodsListLoader loader;

    public static NineGoodsListFragment newInstance(String sectionId) {
        Bundle args = new Bundle();
        // initData reads this same key back to build each page request.
        args.putString("section", sectionId);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_nine_goods_list, container, false);
    }

    @Override
    protected void initData() {
        RecyclerView list = (RecyclerView) contentView;
        // The grid has two columns.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The float button comes from IndexNineNewFragment, so it must be set before this page's
        // initData runs.
        View button = IndexNineNewFragment.getRelativeFloatBtn();
        // Each request carries the page number it is given and a fixed page size of 10.
        loader = new GoodsListLoader(list, page -> RetrofitFactory.api().getGoodsPage(RetrofitFactory.params(
                getActivity(), "nine/goods", "section", getArguments().getString("section"),
                "pageNo", String.valueOf(page), "pageSize", "10")))
                .setRefreshLayout(IndexNineNewFragment.swipeToLoadLayout)
                .setFloatButton(button, (TextView) button.findViewById(R.id.tv_float_btn_num_current),
                        (TextView) button.findViewById(R.id.tv_float_btn_num_total), IndexNineNewFragment.getLinearFloatBtnToTop());
    }

    @Override
    protected void loadData() {
        // Loads only when the page is visible and still empty, so returning to a filled page does
        // not reload it. Requires initData to have created the loader.
        if (isUserVisible && loader.getAdapter().getItemCount() == 0) {
            loader.load(1);
        }
    }

    /**
     * Always starts again from page 1, whether or not the list already holds items.
     */
    public void refresh() {
        loader.load(1);
    }
}
