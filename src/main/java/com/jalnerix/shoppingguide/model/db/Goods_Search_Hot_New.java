/*
 * One search word as both the server and SearchHistoryDb use it; the setters let the database
 * rebuild it.
 */
package com.jalnerix.shoppingguide.model.db;

/**
 * A search word; assign 1 marks the hot word the search bars offer, act 1 a word the user asked
 * for, and describe is the text it is shown with.
 */
public class Goods_Search_Hot_New {

    private String name;
    /**
     * SearchHistoryDb does not store this, so words read back from the history have assign 0.
     */
    private int assign;
    private int act;
    private String describe;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAssign() {
        return assign;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
