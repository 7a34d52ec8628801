/*
 * An image view that carries a URL tag. ImageLoader writes the tag through the package-private
 * setter before each load and compares it when the bitmap arrives, so only the latest requested
 * picture is shown.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view that {@link ImageLoader} fills from a URL; it remembers the URL it shows.
 */
public class SuperDraweeView extends AppCompatImageView {

    private String url;

    public SuperDraweeView(Context context) {
        super(context);
    }

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }
}
