/*
 * Serializable, so it can travel as an intent or bundle extra; the setters let it be filled field
 * by field before it is sent.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What an intent from a push or a tap carries: the kind of jump, its address or value, and the
 * route it was opened from.
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
