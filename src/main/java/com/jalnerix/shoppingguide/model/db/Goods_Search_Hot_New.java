package com.jalnerix.shoppingguide.model.db;

/**
 * A search word; assign 1 marks the hot word the search bars offer.
 */
public class Goods_Search_Hot_New {

    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAssign() {
        return assign;
    }
}
