/*
 * Adds a single placeholder row to the shared goods adapter. When goods is empty, the list reports
 * one item of type TYPE_EMPTY, which is inflated here and never bound; otherwise every call falls
 * through to the parent.
 */
package com.jalnerix.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.jalnerix.shoppingguide.ui.goods.GoodsListAdapter;

/**
 * A round's goods; a round without goods shows the empty item instead.
 */
public class DdqGoodsAdapter extends GoodsListAdapter {

    private static final int TYPE_EMPTY = 1;
    private final Activity activity;

    public DdqGoodsAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The real goods count, unlike getItemCount, which reports 1 for an empty round.
     */
    public int getGoodsCount() {
        return goods.size();
    }

    @Override
    public int getItemCount() {
        return goods.isEmpty() ? 1 : goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When goods exist every row gets type 0, so the parent's view-holder creation always
        // receives 0.
        return goods.isEmpty() ? TYPE_EMPTY : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new ModulesEmptyVH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ddq_empty, parent, false), activity);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder has nothing to bind, so only goods rows reach the parent.
        if (!(holder instanceof ModulesEmptyVH)) {
            super.onBindViewHolder(holder, position);
        }
    }
}
