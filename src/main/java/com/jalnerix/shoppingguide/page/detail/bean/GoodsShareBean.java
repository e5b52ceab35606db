/*
 * Carries a goods item's title, prices and deal details as a plain bean. It is Serializable, so it
 * can go into an Intent extra or a Bundle. The snake_case field names are mirrored in the accessor
 * names.
 */
package com.jalnerix.shoppingguide.page.detail.bean;

import java.io.Serializable;

/**
 * A goods item as a share poster shows it: prices as the server sends them, the price's label
 * with and without a coupon, whether it is sold on Tmall, and when the deal ends (seconds).
 */
public class GoodsShareBean implements Serializable {

    private String title;
    /**
     * Prices are kept as strings, so any parsing, formatting or arithmetic happens in the code
     * that reads them.
     */
    private String price;
    private String original_price;
    private String quan_price;
    private String goods_price_text;
    /**
     * A free string rather than an enum; the bean stores any value it is given.
     */
    private String goods_price_type;
    /**
     * An int rather than a boolean; it is 0 until set.
     */
    private int is_tmall;
    /**
     * A long, so large epoch values fit; it is 0 when never set.
     */
    private long goods_end_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public void setQuan_price(String quan_price) {
        this.quan_price = quan_price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public void setGoods_price_text(String goods_price_text) {
        this.goods_price_text = goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public void setGoods_price_type(String goods_price_type) {
        this.goods_price_type = goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }

    public void setGoods_end_time(long goods_end_time) {
        this.goods_end_time = goods_end_time;
    }
}
