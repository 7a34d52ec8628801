/*
 * Writes page views and events to the info log through LogUtil instead of sending them anywhere,
 * and builds the route strings that name pages.
 */
package com.torbelio.shoppingguide.util.statistics;

import android.content.Context;

import com.torbelio.shoppingguide.util.common.LogUtil;

/**
 * Stands in for the analytics service: each page view or event is recorded as one log line.
 */
public class EventTracker {

    public static void trackPage(Context context, String page) {
        LogUtil.info("EventTracker-page-->" + page);
    }

    public static void trackEvent(Context context, String type, String name, String page, String mode, String extra) {
        // Fields are joined with '|' in a fixed order, and null fields print as null.
        LogUtil.info("EventTracker-event-->" + type + "|" + name + "|" + page + "|" + mode + "|" + extra);
    }

    /**
     * The route of a page, "page/name", marked as pushed where it came from a push.
     */
    public static String buildRoute(boolean isPush, String page, String name) {
        // For example, isPush true with page home and name list gives push:home/list.
        return (isPush ? "push:" : "") + page + "/" + name;
    }
}
