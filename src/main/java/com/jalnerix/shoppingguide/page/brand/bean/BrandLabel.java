/*
 * A brand label's text and image, readable only through the getters; no code here sets either
 * field.
 */
package com.jalnerix.shoppingguide.page.brand.bean;

/**
 * 品牌标签
 */
public class BrandLabel {

    private String text;
    private String img;

    public String getText() {
        return text;
    }

    public String getImg() {
        return img;
    }
}
