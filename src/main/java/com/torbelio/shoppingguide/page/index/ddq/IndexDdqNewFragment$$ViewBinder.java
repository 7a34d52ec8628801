/*
 * Copies the seven views IndexDdqNewFragment reads from its layout into its fields, and clears
 * them again. The fields are package-private so this class, in the same package, can assign them
 * directly. bind looks each id up in source; ButterKnife's findRequiredView throws an exception
 * naming the field when the id is missing, and castView fails the same way if the view has a
 * different type. unbind nulls the same fields so the fragment stops holding views after teardown.
 */
package com.torbelio.shoppingguide.page.index.ddq;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1211735.R;

public class IndexDdqNewFragment$$ViewBinder<T extends com.torbelio.shoppingguide.page.index.ddq.IndexDdqNewFragment>
        implements
        ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each call passes the id and the field description twice: once for the lookup and once
        // for the cast, so either failure reports the field.
        target.relativeTabBac = finder.castView(finder.findRequiredView(source,
                R.id.relative_tab_bac, "field 'relativeTabBac'"), R.id.relative_tab_bac,
                "field 'relativeTabBac'");
        target.recIndicator = finder.castView(finder.findRequiredView(source,
                R.id.recycler_indicator, "field 'recIndicator'"), R.id.recycler_indicator,
                "field 'recIndicator'");
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"),
                R.id.viewpager, "field 'viewpager'");
        target.linearLoading = finder.castView(finder.findRequiredView(source,
                R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading,
                "field 'linearLoading'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source,
                R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload,
                "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source,
                R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting,
                "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source,
                R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload,
                "field 'btnErrorReload'");
    }

    /**
     * Must clear every field that bind sets; a field added to bind but left out here keeps
     * referencing the old view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.relativeTabBac = null;
        target.recIndicator = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
