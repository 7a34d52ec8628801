/*
 * Builds a pager page's view once, keeps it for later onCreateView calls, and forwards every
 * user-visible hint to onVisible or onInvisible. Unlike the tab pages, nothing checks that the
 * view exists: a hint that arrives before onCreateView still runs onVisible and lazyLoad. The
 * activity is captured on attach for subclasses and getHostActivity.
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
 * Base of the pages inside a page (home columns, DDQ rounds), which a ViewPager shows: the view
 * is built and bound once, and the pager's user-visible hint calls onVisible and onInvisible.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity activity;
    protected boolean isFragmentVisible;
    protected boolean isViewInitialized;
    protected boolean isLazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A later call returns the kept view after taking it off its old parent, since a view can
        // have only one parent.
        if (rootView == null) {
            inflateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            initPresenter();
            initViews();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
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
        lazyLoad();
        // isViewInitialized is never set in this class, so isLazyLoaded stays false unless a
        // subclass sets isViewInitialized before this runs.
        isLazyLoaded = isViewInitialized;
    }

    protected void onInvisible() {
    }

    public void onNewIntent(Intent intent) {
    }

    public Bundle getArgs() {
        // Without arguments, each call returns a new empty Bundle; it is not attached, so values
        // put into it are lost.
        return getArguments() == null ? new Bundle() : getArguments();
    }

    public Activity getHostActivity() {
        return activity;
    }

    public String getStatPage() {
        // The page's simple class name, so each subclass reports its own name without an override.
        return getClass().getSimpleName();
    }
}
