/*
 * Sets the view's alpha linearly from the scroll position y: 0 at or above the top, 0.5 at 75 dp,
 * and 1 from 150 dp on.
 */
package com.torbelio.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.torbelio.shoppingguide.util.common.DensityUtil;

/**
 * A title bar that fades in as the page scrolls: clear at the top, opaque from 150 dp down.
 */
public class TitleAlphaUtil {

    public static void applyScrollAlpha(Context context, int y, int oldy, View view) {
        view.setAlpha(Math.min(1f, Math.max(0, y) / (float) DensityUtil.dp2px(150)));
    }
}
