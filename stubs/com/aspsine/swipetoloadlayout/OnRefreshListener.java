/*
 * Stand-in for the refresh listener of the pull-to-refresh library (com.aspsine.swipetoloadlayout),
 * which no registry here serves.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
