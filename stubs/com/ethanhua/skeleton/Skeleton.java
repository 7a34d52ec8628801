/*
 * Stand-in for the skeleton-screen library com.ethanhua.skeleton, which no registry here serves:
 * Skeleton.bind(view) gives a builder whose show() puts the skeleton layout in the view's place (with
 * a band of the shimmer colour sweeping over it, slanted by the angle) until SkeletonScreen.hide().
 */
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {

    public static Builder bind(View view) {
        return new Builder(view);
    }

    public static class Builder {
        final View view;
        int layout;
        /**
         * False by default here, while the library's builder shows the shimmer unless told
         * otherwise.
         */
        boolean shimmer;
        int duration = 1000;
        int color;
        int angle;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /** The shimmer's colour, a colour resource. */
        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public SkeletonScreen show() {
            return new SkeletonScreen(this);
        }
    }
}
