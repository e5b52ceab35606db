/*
 * Plain data holder with getters only. Children reuse this type, so a level-2 entry has the same
 * name and image fields as its parent.
 */
package com.jalnerix.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * A level-1 category, its picture (may be empty) and its level-2 categories.
 */
public class CategoryLevel1 {

    private String cid;
    private String name;
    private String image;
    private List<CategoryLevel1> children;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel1> getChildren() {
        return children;
    }
}
