/*
 * Keeps its own copy of the favourites and a set of ticked ids. setData, setManaging and tick each
 * reset or rebuild that set and redraw every row. Check boxes show only while managing; each box
 * is bound from the set and writes back into it, so getTicked matches the boxes on screen.
 */
package com.jalnerix.shoppingguide.page.favorite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.favorite.bean.CollectListBean.CollectGoods;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The favourites as rows; in manage mode each row has a check box, and the ticked ids are kept.
 */
public class CollectGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<CollectGoods> goods = new ArrayList<>();
    private final Set<String> ticked = new HashSet<>();
    private boolean managing;

    /**
     * Copies the list instead of keeping it, and drops old ticks because those ids may be gone. A
     * null list throws from addAll.
     */
    public void setData(List<CollectGoods> list) {
        goods.clear();
        goods.addAll(list);
        ticked.clear();
        notifyDataSetChanged();
    }

    /**
     * Entering or leaving manage mode always starts with nothing ticked.
     */
    public void setManaging(boolean managing) {
        this.managing = managing;
        ticked.clear();
        notifyDataSetChanged();
    }

    /** Ticks every row, or only the invalid ones, or none. */
    public void tick(boolean all, boolean invalidOnly) {
        ticked.clear();
        for (CollectGoods item : goods) {
            // && binds tighter than ||, so this reads all || (invalidOnly && invalid). Example:
            // all=false and invalidOnly=true over three rows, one of them invalid, ticks just that
            // id; both false ticks none.
            if (all || invalidOnly && item.isInvalid()) {
                ticked.add(item.getId());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, not a copy; it keeps changing as the boxes change.
     */
    public Set<String> getTicked() {
        return ticked;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collect_goods, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CollectGoods item = goods.get(position);
        CheckBox check = (CheckBox) holder.itemView.findViewById(R.id.checkbox_collect_goods);
        check.setVisibility(managing ? View.VISIBLE : View.GONE);
        // A recycled box may still hold the previous row's listener. Clearing it first stops
        // setChecked from adding or removing that other row's id.
        check.setOnCheckedChangeListener(null);
        check.setChecked(ticked.contains(item.getId()));
        check.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                ticked.add(item.getId());
            } else {
                ticked.remove(item.getId());
            }
        });
        ((TextView) holder.itemView.findViewById(R.id.tv_goods_title)).setText(item.getDtitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_goods_price)).setText(String.format(Locale.CHINESE, "¥%.2f", item.getJiage()));
        holder.itemView.findViewById(R.id.tv_collect_goods_invalid).setVisibility(item.isInvalid() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
