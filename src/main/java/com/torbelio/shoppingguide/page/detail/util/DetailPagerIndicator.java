/*
 * Listens to a ViewPager and reshapes a row of dot views to mark the current page. Only
 * onPageSelected acts: the dot for the page becomes a 15x5dp bar with the selected background, and
 * every other dot becomes a 5x5dp dot with the normal background. Every dot gets a 2.5dp margin on
 * each side.
 */
package com.torbelio.shoppingguide.page.detail.util;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.util.common.DensityUtil;

import java.util.List;

/**
 * Description : 详情商品图片指示器
 */
public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {

    /**
     * Captured once in the constructor, so dots added to the list later are never updated.
     */
    private int dotCount;
    private List<View> dots;

    public DetailPagerIndicator(List<View> dots) {
        this.dots = dots;
        this.dotCount = dots.size();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dotCount; i++) {

            // The modulo maps pages past the dot count back onto the dots, for example dotCount 3
            // and position 4 selects dot 1. With an empty list the loop body never runs, so no
            // division by zero happens.
            if (position % dotCount == i) {

                // Fresh LinearLayout.LayoutParams replace the dot's existing ones on every
                // selection, so the dots are expected to sit in a LinearLayout.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT ));
                params.leftMargin = DensityUtil.dp2px(2.5);
                params.rightMargin = DensityUtil.dp2px(2.5);
                params.height = DensityUtil.dp2px(5.0);
                params.width = DensityUtil.dp2px(15.0);

                dots.get(i).setLayoutParams(params);
                dots.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_selected);
            } else {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT ));
                params.leftMargin = DensityUtil.dp2px(2.5);
                params.rightMargin = DensityUtil.dp2px(2.5);
                params.height = DensityUtil.dp2px(5.0);
                params.width = DensityUtil.dp2px(5.0);

                dots.get(i).setLayoutParams(params);
                dots.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_normal);
            }
        }
    }
}
