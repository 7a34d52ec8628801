/*
 * Pixel sizes taken from the system's display metrics.
 */
package com.torbelio.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * Sizes in pixels for the screen's density.
 */
public class DensityUtil {

    public static int dp2px(double dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 1.5 is 22.5,
        // which gives 23 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no status_bar_height resource.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
