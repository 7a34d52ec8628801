/*
 * Shows a message as a short toast through the application context from App, so no activity is
 * needed.
 */
package com.torbelio.shoppingguide.ui.widget.toast;

import android.widget.Toast;

import com.torbelio.shoppingguide.App;

/**
 * A short toast over the app.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
