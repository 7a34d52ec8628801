/*
 * Holds the five text fields of one event, type, name, page, mode and extra, each with a plain
 * getter and setter and no checks; they match the parameters of EventTracker.trackEvent.
 */
package com.torbelio.shoppingguide.util.statistics.event.model;

/**
 * The fields of one analytics event.
 */
public class EventParams {

    private String type;
    private String name;
    private String page;
    private String mode;
    private String extra;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
