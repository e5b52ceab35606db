/*
 * Holds a list of goods and binds each item to a card holder: the picture with rounded corners,
 * the title, the price and the coupon amount, which is hidden when there is none. setData replaces
 * the items and addData appends them, and both redraw the whole list; getItem returns the bean at
 * a position.
 */
package com.jalnerix.shoppingguide.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_view.imageview.ImageUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.jalnerix.shoppingguide.model.GoodsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Goods items as cards: picture, title, price after the coupon and the coupon.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Lists passed in are copied into this one with addAll, so later changes to those lists do not
     * show here.
     */
    protected final List<GoodsBean> goods = new ArrayList<>();

    public void setData(List<? extends GoodsBean> list) {
        goods.clear();
        // Replacing is a clear followed by an append, so a single refresh covers both operations.
        addData(list);
    }

    public void addData(List<? extends GoodsBean> list) {
        goods.addAll(list);
        // notifyDataSetChanged is used even for an append, so every visible card binds again, not
        // only the new ones.
        notifyDataSetChanged();
    }

    public GoodsBean getItem(int position) {
        return goods.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever makes a GoodsHolder.
        GoodsHolder holder = (GoodsHolder) viewHolder;
        GoodsBean item = goods.get(position);
        ImageUtil.loadWithRadius(item.getPic(), holder.pic, 5f);
        holder.title.setText(item.getDtitle());
        // Two decimals after the currency sign, for example 19.9 shows as ¥19.90; Locale.CHINESE
        // keeps a dot as the decimal point whatever the device locale is.
        holder.price.setText(String.format(Locale.CHINESE, "¥%.2f", item.getJiage()));
        // Hidden for zero or negative amounts; the text is still set, so a recycled card never
        // keeps an older amount.
        holder.coupon.setVisibility(item.getQuanJine() > 0 ? View.VISIBLE : View.GONE);
        // No decimals, with the value rounded: for example, 5.0 shows 5 and 4.6 shows 5.
        holder.coupon.setText(String.format(Locale.CHINESE, "券 %.0f 元", item.getQuanJine()));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Looks up the card's views once per holder, so binding does not search the layout again.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        final SuperDraweeView pic;
        final TextView title;
        final TextView price;
        final TextView coupon;

        GoodsHolder(View itemView) {
            super(itemView);
            pic = (SuperDraweeView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
        }
    }
}
