/*
 * A read-only reply to saving a share picture; every field is a string except the list of image
 * addresses.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The share picture record as the server stored it.
 */
public class SaveSharePicResponse {

    private String id;
    private String goodsId;
    private String shareImgId;
    private List<String> imgs;
    private String type;
    private String hasQuan;

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getShareImgId() {
        return shareImgId;
    }

    /**
     * Null when the reply carries no list, as nothing here gives it a default.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public String getType() {
        return type;
    }

    public String getHasQuan() {
        return hasQuan;
    }
}
