/*
 * Being Serializable lets the whole record travel as one intent extra. Its fields start as 0 and
 * null until the setters fill them, so a reader must allow for an unset url.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What an intent that opens a page carries: the jump type, its link and the route of the page it came from.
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
