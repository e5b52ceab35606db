/*
 * Holds a parsed category response for callers to check and unpack.
 */
package com.jalnerix.shoppingguide.page.index.category.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of list/cates: its status (0 is success) and the level-1 categories.
 */
public class ResponseCategoryProNew {

    /**
     * Gson fills status from the JSON key code, so renaming the field leaves the wire name
     * unchanged.
     */
    @SerializedName("code")
    private int status;
    private List<CategoryLevel1> data;

    public int getStatus() {
        return status;
    }

    public List<CategoryLevel1> getData() {
        return data;
    }
}
