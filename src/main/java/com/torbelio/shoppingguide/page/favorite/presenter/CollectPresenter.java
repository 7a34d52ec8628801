package com.torbelio.shoppingguide.page.favorite.presenter;

/**
 * Loads and manages the signed-in user's collection for the collect page.
 */
public interface CollectPresenter {

    /** Sets up the list and the controls. */
    void init();

    /** Loads the collection: 70002 first load (with the loading layout), 70001 refresh. */
    void loadCollectData(int type);

    /** Drops the requests in flight and the sign-in listener once the page's views are gone. */
    void destroy();
}
