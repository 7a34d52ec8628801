/*
 * Builds a tab page's view once, keeps it when the view is recreated, and turns the user-visible
 * hint into onVisible and onInvisible calls. hasLoaded is the gate that onCreateView and
 * setUserVisibleHint share. Hints that arrive before it is set only record the state, and
 * onCreateView then fires the pending onVisible.
 */
package com.torbelio.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the index pages that IndexActivity shows as tabs. The view is built and bound once; a
 * page is told when it is shown or hidden (through its user-visible hint), and onVisible runs
 * once the view exists, whichever of the two came first.
 */
public abstract class BaseChildFragment extends Fragment {

    protected View rootView;
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    protected boolean hasLoaded;
    /**
     * Static, so every page shares one value: the activity of whichever page attached last.
     */
    protected static Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view is recreated, the kept view is first taken off its old parent, because
        // adding a view to a second parent throws.
        if (rootView == null) {
            inflateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            initPresenter();
            initViews();
            hasLoaded = true;
            // For example, a hint of true before the view exists is stored, and this call runs
            // onVisible once the view is bound.
            if (isVisibleToUser) {
                onVisible();
            }
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!hasLoaded) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initViews() {
    }

    protected void lazyLoad() {
    }

    public void initPresenter() {
    }

    protected void onVisible() {
        // Runs each time the page becomes visible, not only the first time; a subclass that wants
        // a single load must guard it.
        lazyLoad();
    }

    protected void onInvisible() {
    }

    public void onNewIntent(Intent intent) {
    }
}
