package com.dtk.lib_base.mvp;

/**
 * The presenter of an MVP page, for the view type V.
 */
public class MvpPresenter<V> {
}
