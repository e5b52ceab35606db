/*
 * Serializable, so a round can be handed between pages; the field names carry underscores because
 * Gson matches them to the JSON keys as written.
 */
package com.jalnerix.shoppingguide.model;

import java.io.Serializable;

/**
 * A flash-sale round of the day: its start (round, yyyy-MM-dd HH:mm), the time shown, and its
 * state: 0 over, 1 on now, 2 still to come, with the state's text.
 */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String round_show;
    private int status;
    private String status_text;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }
}
