/*
 * Names the round page's two steps: load the rounds, and drop pending requests on destroy.
 */
package com.torbelio.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewPresenter {

    /** Loads the rounds and shows a list page for each. */
    void loadData();

    /** Drops the requests in flight once the page's views are gone. */
    void destroy();
}
