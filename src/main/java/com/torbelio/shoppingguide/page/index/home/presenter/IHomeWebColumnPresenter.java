/*
 * The two calls a web column makes on its presenter: init once to wire the views, then loadData
 * for each load.
 */
package com.torbelio.shoppingguide.page.index.home.presenter;

/**
 * A web column's presenter.
 */
public interface IHomeWebColumnPresenter {

    void init();

    void loadData();
}
