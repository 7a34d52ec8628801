/*
 * Treats the user as signed in exactly when a non-empty token is stored in the private user_login
 * preferences.
 */
package com.torbelio.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in user, kept in the app's preferences by the sign-in screen.
 */
public class LoginUtil {

    public static final String PREFS = "user_login";
    public static final String KEY_TOKEN = "token";

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        // A missing token reads as an empty string, which isLogin takes as signed out.
        return prefs(context).getString(KEY_TOKEN, "");
    }

    public static SharedPreferences prefs(Context context) {
        // Uses the application context, so any caller's context reaches the same preference file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
