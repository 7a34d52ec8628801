/*
 * Maps order-status labels to status codes and back. toStatusCode turns five Chinese labels into
 * codes, and any empty, null or unknown label gives "". toDisplayText returns "" for every code,
 * except HAS_LOSE_EFFICACY with dashFormat true, which gives "--".
 */
package com.torbelio.shoppingguide.page.detail.util;

import android.text.TextUtils;

public class OrderStatusMapper {
    public static String toStatusCode(String displayText) {
        // The empty check runs first because a switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(displayText)) return "";
        switch (displayText) {
            case "全部状态":
                return "ALL";
            case "已付款":
                return "HAS_PAID";
            case "已到账":
                return "HAS_ARRIVE";
            case "已结算":
                return "HAS_ACCOUNT";
            case "已失效":
                return "HAS_LOSE_EFFICACY";
            default:
                return "";
        }
    }

    public static String toDisplayText(String statusCode, boolean dashFormat) {
        // The same null guard as toStatusCode applies here before switching on the code.
        if (TextUtils.isEmpty(statusCode)) return "";
        switch (statusCode) {
            case "ALL":
                return "";
            case "HAS_PAID":
                return "";
            case "HAS_ARRIVE":
                return "";
            case "HAS_ACCOUNT":
                return "";
            case "HAS_LOSE_EFFICACY":
                return dashFormat ? "--" : "";
            default:
                return "";
        }
    }
}
