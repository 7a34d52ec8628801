/*
 * Makes the status bar translucent and moves the title bar's content down by the status bar's
 * height, so the bar does not cover it.
 */
package com.torbelio.shoppingguide.util.titlebar;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.torbelio.shoppingguide.util.common.DensityUtil;

/**
 * Lays a screen's title bar under a see-through status bar.
 */
public class TitleBarUtil {

    /** With immersive, the status bar turns see-through and the title bar is padded below it. */
    public static void setTitleBar(Activity activity, View titleBar, boolean immersive) {
        if (immersive) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The height is added to the existing top padding, so calling this twice on the same
            // bar pads it twice.
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + DensityUtil.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
