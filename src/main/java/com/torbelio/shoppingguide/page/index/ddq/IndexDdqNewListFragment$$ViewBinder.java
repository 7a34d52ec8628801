/*
 * Copies the seven views IndexDdqNewListFragment uses from its layout into its package-private
 * fields, and clears them in unbind. The fragment calls ButterKnife.bind from onCreateView and
 * ButterKnife.unbind from onDestroyView, so these run in that order. findRequiredView throws an
 * exception naming the field when an id is absent, and castView does the same when the view's type
 * does not match the field.
 */
package com.torbelio.shoppingguide.page.index.ddq;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1211735.R;

public class IndexDdqNewListFragment$$ViewBinder<T extends com.torbelio.shoppingguide.page.index.ddq.IndexDdqNewListFragment>
        implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The list lives under swipe_target, the id SwipeToLoadLayout looks for when finding the
        // content view it scrolls and refreshes.
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source,
                R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target,
                "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source,
                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout,
                "field 'mSwipeToLoadLayout'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source,
                R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload,
                "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source,
                R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting,
                "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source,
                R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload,
                "field 'btnErrorReload'");
        target.linearLoading = finder.castView(finder.findRequiredView(source,
                R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading,
                "field 'linearLoading'");
        target.relativeEmptyBase = finder.castView(finder.findRequiredView(source,
                R.id.relative_empty_base, "field 'relativeEmptyBase'"), R.id.relative_empty_base,
                "field 'relativeEmptyBase'");
    }

    /**
     * Clears exactly the fields set in bind; a field added to bind must also be nulled here, or
     * the fragment keeps the destroyed view.
     */
    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
        target.relativeEmptyBase = null;
    }
}
