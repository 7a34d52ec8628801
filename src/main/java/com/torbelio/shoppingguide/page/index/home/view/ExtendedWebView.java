/*
 * WebView subclass that turns on JavaScript and DOM storage in its constructor, so every instance,
 * built in code or inflated, has them.
 */
package com.torbelio.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the web columns, with JavaScript and DOM storage on.
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context) {
        // Delegates so both constructors apply the same settings.
        this(context, null);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
