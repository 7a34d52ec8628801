/*
 * Names the steps of one round's goods list: init before any load, loads that fill the list,
 * position updates for the float button, and destroy when the page's views go.
 */
package com.torbelio.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewListPresenter {

    /** Sets up the goods list. */
    void init();

    /** Loads the round's goods: 70002/70004 a first load, 70001 a pull-to-refresh. */
    void loadData(int type);

    /** Shows the list position and the total on the parent's float button. */
    void updatePosition(int position);

    /** Drops the requests in flight once the page's views are gone. */
    void destroy();
}
