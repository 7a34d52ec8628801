/*
 * A process-wide static holder: setPageId replaces the id, getPageId reads it back, and the value
 * starts as "-1".
 */
package com.torbelio.shoppingguide.manager.page;

/**
 * The id of the home column that is shown ("-1" while none is).
 */
public class PageStateManager {

    private static String pageId = "-1";

    public static void setPageId(String id) {
        pageId = id;
    }

    public static String getPageId() {
        return pageId;
    }
}
