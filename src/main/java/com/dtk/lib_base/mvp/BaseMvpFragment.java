/*
 * A template for fragments that have a presenter. onCreateView inflates the subclass layout and
 * binds the ButterKnife fields to it. It then asks the subclass for its presenter and only after
 * that calls initViews, so initViews can rely on both the bound views and the presenter.
 * onDestroyView releases the bindings, while the presenter field stays set.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A page with a presenter: inflates getLayoutId(), binds its views, creates the presenter, then
 * calls initViews.
 */
public abstract class BaseMvpFragment extends Fragment {

    protected MvpPresenter presenter;

    protected abstract int getLayoutId();

    protected abstract MvpPresenter createPresenter();

    protected abstract void initViews(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
