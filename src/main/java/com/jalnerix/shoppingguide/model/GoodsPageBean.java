/*
 * The page reply of RetrofitFactory's getGoodsPage; list is null when the reply has none.
 */
package com.jalnerix.shoppingguide.model;

import java.util.List;

/**
 * One page of a goods list; total counts all the goods of the list.
 */
public class GoodsPageBean {

    private int total;
    private int pageNo;
    private List<GoodsBean> list;

    public int getTotal() {
        return total;
    }

    public List<GoodsBean> getList() {
        return list;
    }
}
