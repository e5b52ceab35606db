/*
 * Read-only totals that ApiClient.getShareStatistics returns inside a BaseResult; the counts are
 * ints and the commission is a double.
 */
package com.dtk.lib_base.entity;

/**
 * Share statistics of the user: shares made, distinct goods shared and the commission they earned.
 */
public class ShareGoodsStatitasRespionse {

    private int shareCount;
    private int goodsCount;
    private double commission;

    public int getShareCount() {
        return shareCount;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public double getCommission() {
        return commission;
    }
}
