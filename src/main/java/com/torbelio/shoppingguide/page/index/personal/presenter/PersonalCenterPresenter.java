package com.torbelio.shoppingguide.page.index.personal.presenter;

/**
 * The personal center page's work.
 */
public interface PersonalCenterPresenter {

    /** Wires the page's controls. */
    void init();

    /** Shows the signed-in user, or the sign-in text when no one is signed in. */
    void refreshState();

    /** Loads the signed-in user's center data, showing the skeleton until it comes. */
    void loadData();
}
