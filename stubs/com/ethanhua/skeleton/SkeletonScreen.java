/*
 * Stand-in for com.ethanhua.skeleton's SkeletonScreen (see Skeleton): the shown skeleton, which
 * hide() replaces by the view again.
 */
package com.ethanhua.skeleton;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A class here, while in the library SkeletonScreen is an interface with show() and hide(),
 * implemented for views and for RecyclerViews.
 */
public class SkeletonScreen {

    private final View view;
    private final ViewGroup parent;
    private final int index;
    private final FrameLayout skeleton;

    SkeletonScreen(Skeleton.Builder builder) {
        view = builder.view;
        parent = (ViewGroup) view.getParent();
        index = parent.indexOfChild(view);
        skeleton = new FrameLayout(view.getContext());
        LayoutInflater.from(view.getContext()).inflate(builder.layout, skeleton, true);
        if (builder.shimmer) {
            View band = new View(view.getContext());
            band.setBackgroundColor(ContextCompat.getColor(view.getContext(), builder.color));
            band.setAlpha(0.5f);
            band.setRotation(builder.angle);
            skeleton.addView(band, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Animation sweep = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 1,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
            sweep.setDuration(builder.duration);
            sweep.setRepeatCount(Animation.INFINITE);
            band.startAnimation(sweep);
        }
        parent.removeView(view);
        parent.addView(skeleton, index, view.getLayoutParams());
    }

    public void hide() {
        if (skeleton.getParent() == parent) {
            parent.removeView(skeleton);
            parent.addView(view, index, view.getLayoutParams());
        }
    }
}
