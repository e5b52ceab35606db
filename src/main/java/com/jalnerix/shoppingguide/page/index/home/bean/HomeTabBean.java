/*
 * Fields have getters only. type is a free string, so callers compare it by value to choose how
 * the tab's page is built.
 */
package com.jalnerix.shoppingguide.page.index.home.bean;

/**
 * A tab of the home pager: type pick, category (id is the category id) or web (url is the page).
 */
public class HomeTabBean {

    private String id;
    private String name;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
