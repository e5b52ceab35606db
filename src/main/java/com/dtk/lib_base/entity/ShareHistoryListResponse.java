/*
 * A read-only page of the share history that ApiClient.getShareHistoryList returns; comparing
 * total with the records loaded so far tells whether another page exists.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One page of the share history; total counts every record that matches the filters.
 */
public class ShareHistoryListResponse {

    private int total;
    private int pageNo;
    private List<ShareRecord> list;

    public int getTotal() {
        return total;
    }

    public List<ShareRecord> getList() {
        return list;
    }

    /**
     * One shared goods record; only the goods id, status and date have getters.
     */
    public static class ShareRecord {
        private String id;
        private String goodsId;
        private String title;
        private String status;
        private String date;
        private double commission;

        public String getGoodsId() {
            return goodsId;
        }

        public String getStatus() {
            return status;
        }

        public String getDate() {
            return date;
        }
    }
}
