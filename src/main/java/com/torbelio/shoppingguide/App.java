/*
 * Stores the application context in a static field during onCreate. getContext returns null if it
 * is called before the application's onCreate has run.
 */
package com.torbelio.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context for the helpers that are called without one.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
