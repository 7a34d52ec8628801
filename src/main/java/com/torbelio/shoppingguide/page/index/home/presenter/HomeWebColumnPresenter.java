/*
 * Loads a web column's URL into its ExtendedWebView and switches the loading, error and refresh
 * views from the WebViewClient callbacks. init must run first: it installs the client and binds
 * the reload button to loadData. The failed flag carries an error from onReceivedError to
 * onPageFinished within one page load.
 */
package com.torbelio.shoppingguide.page.index.home.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torbelio.shoppingguide.page.index.home.IHomeWebColumnView;

/**
 * A web column: its page in the web view, the loading layout until the page has loaded, the
 * error layout with reload when it fails.
 */
public class HomeWebColumnPresenter implements IHomeWebColumnPresenter {

    private final IHomeWebColumnView view;
    /**
     * Set on an error, cleared when a page starts, read when it finishes.
     */
    private boolean failed;

    public HomeWebColumnPresenter(IHomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // Reset so that a failure from an earlier attempt does not keep the error layout
                // up after a successful reload.
                failed = false;
                view.getLoadingLayout().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getRefreshLayout().setRefreshing(false);
                // The finish hides loading and refresh in every case; the error layout stays only
                // if this load reported an error.
                view.getErrorLayout().setVisibility(failed ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                failed = true;
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getReloadButton().setOnClickListener(v -> loadData());
    }

    @Override
    public void loadData() {
        // Hides any earlier error before the new load starts; onReceivedError shows it again if
        // needed.
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(view.getUrl());
    }
}
