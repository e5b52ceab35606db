/*
 * A read-only goods item whose fields Gson fills by their names, so each field must keep its JSON
 * key's spelling; only some fields have getters.
 */
package com.jalnerix.shoppingguide.model;

/**
 * A goods item as the lists show it: title, picture, price after the coupon, original price,
 * coupon amount, sales, and whether it is sold on Tmall.
 */
public class GoodsBean {

    private String id;
    private String dtitle;
    private String pic;
    private double jiage;
    private double yuanjia;
    private double quanJine;
    private int xiaoliang;
    private int tmall;

    public String getId() {
        return id;
    }

    public String getDtitle() {
        return dtitle;
    }

    public String getPic() {
        return pic;
    }

    public double getJiage() {
        return jiage;
    }

    public double getQuanJine() {
        return quanJine;
    }
}
