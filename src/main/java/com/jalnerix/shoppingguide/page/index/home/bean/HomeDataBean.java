/*
 * Has no setters or constructor arguments, so its values come from whatever fills the fields
 * directly, such as a JSON parser.
 */
package com.jalnerix.shoppingguide.page.index.home.bean;

/**
 * The home's own data: the user's sign state and unread messages, and the float ad.
 */
public class HomeDataBean {

    private boolean signed;
    private String signRemind;
    /**
     * The number of unread messages; an int, so it reads 0 when nothing sets it.
     */
    private int unread;
    private String adPic;
    private String adUrl;

    public boolean isSigned() {
        return signed;
    }

    public String getSignRemind() {
        return signRemind;
    }

    public int getUnread() {
        return unread;
    }

    public String getAdPic() {
        return adPic;
    }

    public String getAdUrl() {
        return adUrl;
    }
}
