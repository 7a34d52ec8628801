/*
 * Template for the app's screens. onCreate caches the intent, sets and binds the subclass layout,
 * then calls initTag, initPresenter, initData and loadDataIfEmpty in that order; all of these are
 * empty by default.
 */
package com.torbelio.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout, binds it, then runs the hooks in order.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Intent intent;
    protected String pageTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // Binding must follow setContentView, since ButterKnife finds the views in the content
        // just set; the hooks after it can therefore use bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initTag();
        initPresenter();
        initData(savedInstanceState);
        loadDataIfEmpty();
    }

    public abstract int getLayoutId();

    protected void initTag() {
    }

    public void initPresenter() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    protected void loadDataIfEmpty() {
    }

    @Override
    public void onClick(View v) {
    }
}
