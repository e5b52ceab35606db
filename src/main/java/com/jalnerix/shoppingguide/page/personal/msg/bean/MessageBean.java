/*
 * Holds a message's title and content, which toString joins as two lines.
 */
package com.jalnerix.shoppingguide.page.personal.msg.bean;

/**
 * A message to the user.
 */
public class MessageBean {

    private String title;
    private String content;

    @Override
    public String toString() {
        return title + "\n" + content;
    }
}
