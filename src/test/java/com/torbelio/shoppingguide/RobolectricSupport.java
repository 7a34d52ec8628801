/*
 * Base class for tests that need the local ShopServer. Each test gets a fresh server, whose base
 * URL is set as api.base.url before the test body runs, and the server is stopped afterwards. The
 * helpers drive the Robolectric main looper, either until a condition holds or for a fixed time
 * while they collect RxJava errors.
 */
package com.torbelio.shoppingguide;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;

import server.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stand-in API server around each test and points the app at it.
 */
public abstract class RobolectricSupport {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after about five seconds. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        // 100 rounds of idling, each followed by a 50 ms sleep, about five seconds in all; the
        // final check after the loop lets assertTrue supply the failure message.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** Calls steps and lets the answers come; fails if one of them crashes the app on the way. */
    protected static void assertNoCrash(Callable<?> steps) throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver go to this list instead of the default handler; the
        // reset in finally restores the handler even when steps throws.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            steps.call();
            for (int i = 0; i < 20; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(50);
            }
        } finally {
            RxJavaPlugins.reset();
        }
        // Comparing the list's text puts any collected errors into the failure message.
        assertEquals("[]", crashes.toString());
    }

    /**
     * Calls start, which opens the app or starts a load in it, while the server holds its answers
     * back; then leaves the app and lets the answers come. Fails if a late answer crashes the app.
     */
    protected void leaveWhileLoading(Callable<ActivityController<?>> start) throws Exception {
        assertNoCrash(() -> {
            // The lock on server.data() is held while the activity is opened and torn down, which
            // keeps the answers back until destroy has run.
            synchronized (server.data()) {
                return start.call().pause().stop().destroy();
            }
        });
    }
}
