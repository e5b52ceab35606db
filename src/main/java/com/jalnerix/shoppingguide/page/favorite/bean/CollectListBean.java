/*
 * Read-only result of the favourites request: the counts shown beside the all and invalid
 * selectors, and the goods list, each item a GoodsBean plus an invalid flag.
 */
package com.jalnerix.shoppingguide.page.favorite.bean;

import com.jalnerix.shoppingguide.model.GoodsBean;

import java.util.List;

/**
 * The user's favourites, with how many there are and how many are invalid (their deal has ended).
 */
public class CollectListBean {

    private int total;
    private int invalid;
    private List<CollectGoods> list;

    public int getTotal() {
        return total;
    }

    public int getInvalid() {
        return invalid;
    }

    public List<CollectGoods> getList() {
        return list;
    }

    public static class CollectGoods extends GoodsBean {
        private boolean invalid;

        public boolean isInvalid() {
            return invalid;
        }
    }
}
