/*
 * Lets a list screen wire its widgets once, then load by type.
 */
package com.torbelio.shoppingguide.page.index.nine.presenter;

/**
 * The presenter of the gathered goods list: 70002 is the first load, 70001 a pull-to-refresh.
 */
public interface NineGatherPresenter {

    void init();

    void loadData(int type);
}
