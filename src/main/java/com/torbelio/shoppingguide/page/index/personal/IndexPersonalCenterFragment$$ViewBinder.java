/*
 * Connects IndexPersonalCenterFragment's view fields to the views of an inflated layout, and later
 * disconnects them. bind looks up each resource ID in the source through the ButterKnife Finder,
 * requires the view to exist, casts it to the field's declared type and assigns it straight to the
 * target's field. unbind sets the same fields back to null. ButterKnife.bind and
 * ButterKnife.unbind in the fragment reach this class by its generated name, so bind has to run
 * once the layout exists. The two methods must cover the same set of fields, or a view would stay
 * unset or outlive unbind.
 */
package com.torbelio.shoppingguide.page.index.personal;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1211735.R;

/**
 * Butter Knife 帮助类
 *
 * @param <T> IndexPersonalCenterFragment
 */
public class IndexPersonalCenterFragment$$ViewBinder<T extends IndexPersonalCenterFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView locates each view by ID inside source and throws if it is absent, naming
     * the field in the message. castView then converts the view to the field's type and fails the
     * same way on a type mismatch. Assignments run top to bottom, so a failure part way leaves
     * earlier fields set and later fields null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Title bar, settings entry and scroll view. The scroll view's ID must point to a
        // NotifyingScrollView, because castView targets the field's declared type and the fragment
        // registers a NotifyingScrollView listener on it.
        target.linear_personal_title_base = finder.castView(finder.findRequiredView(source, R.id.linear_personal_title_base, "field 'linear_personal_title_base'"), R.id.linear_personal_title_base, "field 'linear_personal_title_base'");
        target.linear_personal_to_setting = finder.castView(finder.findRequiredView(source, R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'"), R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'");
        target.scrollPersonal = finder.castView(finder.findRequiredView(source, R.id.scroll_personal, "field 'scrollPersonal'"), R.id.scroll_personal, "field 'scrollPersonal'");

        // User logo and login/register text, later read by the presenter through getUserLogoView
        // and getLoginRegisterText.
        target.img_personal_user_logo = finder.castView(finder.findRequiredView(source, R.id.img_personal_user_logo, "field 'img_personal_user_logo'"), R.id.img_personal_user_logo, "field 'img_personal_user_logo'");
        target.tv_personal_login_register = finder.castView(finder.findRequiredView(source, R.id.tv_personal_login_register, "field 'tv_personal_login_register'"), R.id.tv_personal_login_register, "field 'tv_personal_login_register'");

        // Sign-in group of five views: the signed-in base, the sign-in entry, the reminder text,
        // and the not-signed reminder layout with its text. Each one maps to exactly one getter
        // the fragment exposes.
        target.relative_sign_base = finder.castView(finder.findRequiredView(source, R.id.relative_sign_base, "field 'relative_sign_base'"), R.id.relative_sign_base, "field 'relative_sign_base'");
        target.linear_personal_sign_in = finder.castView(finder.findRequiredView(source, R.id.linear_personal_sign_in, "field 'linear_personal_sign_in'"), R.id.linear_personal_sign_in, "field 'linear_personal_sign_in'");
        target.tv_sign_remind = finder.castView(finder.findRequiredView(source, R.id.tv_sign_remind, "field 'tv_sign_remind'"), R.id.tv_sign_remind, "field 'tv_sign_remind'");
        target.linear_not_sign_remind = finder.castView(finder.findRequiredView(source, R.id.linear_not_sign_remind, "field 'linear_not_sign_remind'"), R.id.linear_not_sign_remind, "field 'linear_not_sign_remind'");
        target.tv_not_sign_remind = finder.castView(finder.findRequiredView(source, R.id.tv_not_sign_remind, "field 'tv_not_sign_remind'"), R.id.tv_not_sign_remind, "field 'tv_not_sign_remind'");

        // Points section of seven views: the rules, withdraw and store entries, plus the point
        // count and this-month and last-month estimate texts. All of these are required, so the
        // layout must contain every ID even where the section is hidden.
        target.linear_personal_point_info = finder.castView(finder.findRequiredView(source, R.id.linear_personal_point_info, "field 'linear_personal_point_info'"), R.id.linear_personal_point_info, "field 'linear_personal_point_info'");
        target.linear_personal_module_point_info_rules = finder.castView(finder.findRequiredView(source, R.id.linear_personal_module_point_info_rules, "field 'linear_personal_module_point_info_rules'"), R.id.linear_personal_module_point_info_rules, "field 'linear_personal_module_point_info_rules'");
        target.tv_personal_module_point_info_num = finder.castView(finder.findRequiredView(source, R.id.tv_personal_module_point_info_num, "field 'tv_personal_module_point_info_num'"), R.id.tv_personal_module_point_info_num, "field 'tv_personal_module_point_info_num'");
        target.linear_personal_module_point_info_withdraw = finder.castView(finder.findRequiredView(source, R.id.linear_personal_module_point_info_withdraw, "field 'linear_personal_module_point_info_withdraw'"), R.id.linear_personal_module_point_info_withdraw, "field 'linear_personal_module_point_info_withdraw'");
        target.linear_personal_module_point_info_store = finder.castView(finder.findRequiredView(source, R.id.linear_personal_module_point_info_store, "field 'linear_personal_module_point_info_store'"), R.id.linear_personal_module_point_info_store, "field 'linear_personal_module_point_info_store'");
        target.tv_personal_module_point_info_estimate_this_month = finder.castView(finder.findRequiredView(source, R.id.tv_personal_module_point_info_estimate_this_month, "field 'tv_personal_module_point_info_estimate_this_month'"), R.id.tv_personal_module_point_info_estimate_this_month, "field 'tv_personal_module_point_info_estimate_this_month'");
        target.tv_personal_module_point_info_estimate_last_month = finder.castView(finder.findRequiredView(source, R.id.tv_personal_module_point_info_estimate_last_month, "field 'tv_personal_module_point_info_estimate_last_month'"), R.id.tv_personal_module_point_info_estimate_last_month, "field 'tv_personal_module_point_info_estimate_last_month'");

        // Goods status entry and the order, collect and footprint shortcuts.
        target.linear_personal_goods_status = finder.castView(finder.findRequiredView(source, R.id.linear_personal_goods_status, "field 'linear_personal_goods_status'"), R.id.linear_personal_goods_status, "field 'linear_personal_goods_status'");
        target.linear_to_my_order = finder.castView(finder.findRequiredView(source, R.id.linear_to_my_order, "field 'linear_to_my_order'"), R.id.linear_to_my_order, "field 'linear_to_my_order'");
        target.linear_to_collect = finder.castView(finder.findRequiredView(source, R.id.linear_to_collect, "field 'linear_to_collect'"), R.id.linear_to_collect, "field 'linear_to_collect'");
        target.linear_to_footprint = finder.castView(finder.findRequiredView(source, R.id.linear_to_footprint, "field 'linear_to_footprint'"), R.id.linear_to_footprint, "field 'linear_to_footprint'");

        // The banner image must be a SuperDraweeView, because the fragment declares the field with
        // that type and castView checks it.
        target.linear_personal_center_config_act_base = finder.castView(finder.findRequiredView(source, R.id.linear_personal_center_config_act_base, "field 'linear_personal_center_config_act_base'"), R.id.linear_personal_center_config_act_base, "field 'linear_personal_center_config_act_base'");
        target.img_personal_center_config_act = finder.castView(finder.findRequiredView(source, R.id.img_personal_center_config_act, "field 'img_personal_center_config_act'"), R.id.img_personal_center_config_act, "field 'img_personal_center_config_act'");

        // The skeleton container is returned to the presenter by getSkeletonRoot.
        target.skeleton_root = finder.castView(finder.findRequiredView(source, R.id.skeleton_root, "field 'skeleton_root'"), R.id.skeleton_root, "field 'skeleton_root'");

        // Three container and grid pairs: tk tools, activities and ordinary tools. Each grid must
        // be a MyGridView to match its field.
        target.linear_personal_center_tk_tools_base = finder.castView(finder.findRequiredView(source, R.id.linear_personal_center_tk_tools_base, "field 'linear_personal_center_tk_tools_base'"), R.id.linear_personal_center_tk_tools_base, "field 'linear_personal_center_tk_tools_base'");
        target.grid_personal_center_tk_tools = finder.castView(finder.findRequiredView(source, R.id.grid_personal_center_tk_tools, "field 'grid_personal_center_tk_tools'"), R.id.grid_personal_center_tk_tools, "field 'grid_personal_center_tk_tools'");
        target.linear_personal_center_activity_base = finder.castView(finder.findRequiredView(source, R.id.linear_personal_center_activity_base, "field 'linear_personal_center_activity_base'"), R.id.linear_personal_center_activity_base, "field 'linear_personal_center_activity_base'");
        target.grid_personal_center_activity = finder.castView(finder.findRequiredView(source, R.id.grid_personal_center_activity, "field 'grid_personal_center_activity'"), R.id.grid_personal_center_activity, "field 'grid_personal_center_activity'");
        target.linear_personal_center_tools_base = finder.castView(finder.findRequiredView(source, R.id.linear_personal_center_tools_base, "field 'linear_personal_center_tools_base'"), R.id.linear_personal_center_tools_base, "field 'linear_personal_center_tools_base'");
        target.grid_personal_center_tools = finder.castView(finder.findRequiredView(source, R.id.grid_personal_center_tools, "field 'grid_personal_center_tools'"), R.id.grid_personal_center_tools, "field 'grid_personal_center_tools'");
    }

    /**
     * Clears all 30 fields that bind assigned, in the same groups, so the fragment drops its
     * references to the old view hierarchy. The fragment's getters return null from then on.
     * topSpacer and topSpacerTwo are not touched, because this binder never sets them.
     */
    @Override
    public void unbind(T target) {
        target.linear_personal_title_base = null;
        target.linear_personal_to_setting = null;
        target.scrollPersonal = null;

        target.img_personal_user_logo = null;
        target.tv_personal_login_register = null;

        target.relative_sign_base = null;
        target.linear_personal_sign_in = null;
        target.tv_sign_remind = null;
        target.linear_not_sign_remind = null;
        target.tv_not_sign_remind = null;

        target.linear_personal_point_info = null;
        target.linear_personal_module_point_info_rules = null;
        target.tv_personal_module_point_info_num = null;
        target.linear_personal_module_point_info_withdraw = null;
        target.linear_personal_module_point_info_store = null;
        target.tv_personal_module_point_info_estimate_this_month = null;
        target.tv_personal_module_point_info_estimate_last_month = null;

        target.linear_personal_goods_status = null;
        target.linear_to_my_order = null;
        target.linear_to_collect = null;
        target.linear_to_footprint = null;

        target.linear_personal_center_config_act_base = null;
        target.img_personal_center_config_act = null;
        target.skeleton_root = null;
        target.linear_personal_center_tk_tools_base = null;
        target.grid_personal_center_tk_tools = null;
        target.linear_personal_center_activity_base = null;
        target.grid_personal_center_activity = null;
        target.linear_personal_center_tools_base = null;
        target.grid_personal_center_tools = null;
    }
}
