/*
 * Runs one activity of the app inside Robolectric from a plain main method and reports what the
 * activity shows. main hands the class to JUnit and turns the outcome into the exit code. The
 * single test starts the local ShopServer, points api.base.url at it, finds and starts the chosen
 * activity, and lets the main looper run for a while. It then prints every visible text and saves
 * the drawn window as a PNG under target/. GoodsShareActivity needs extras, so they are filled
 * from the server's first goods entry.
 */
package com.torbelio.shoppingguide.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.dtk.lib_base.BundleKeys;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torbelio.shoppingguide.page.detail.GoodsShareActivity;
import com.torbelio.shoppingguide.page.detail.bean.GoodsShareBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import server.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine: runs an entry activity under Robolectric with the stand-in API
 * server on 127.0.0.1, prints the texts that its screen shows and writes a PNG of the screen under
 * target/. With no start.activity it starts the manifest's launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        // Each failure is printed with its trace, and the exit code is 1 if any test failed.
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start();
        // Set before the activity is built, so anything that reads api.base.url during startup
        // gets the local server.
        System.setProperty("api.base.url", server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // An empty start.activity selects the launcher; any other value is matched against the
        // manifest's activities.
        intent.setClassName(context, activityName(context, System.getProperty("start.activity", "")));
        if (intent.getComponent().getClassName().equals(GoodsShareActivity.class.getName())) {
            // the stand-in's first goods, its picture and a share link
            JsonObject goods = server.data().getAsJsonArray("goods").get(0).getAsJsonObject();
            intent.putExtra(BundleKeys.KEY_BEAN, new Gson().fromJson(goods, GoodsShareBean.class));
            intent.putStringArrayListExtra(GoodsShareActivity.EXTRA_PICS, new ArrayList<>(Collections.singletonList(
                    goods.get("pic").getAsString().replace("{base}", server.baseUrl()))));
            intent.putExtra(GoodsShareActivity.EXTRA_LINK, server.baseUrl() + "goods/" + goods.get("id").getAsString());
        }
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // About four seconds in all: 40 rounds of running queued main-thread work and then
        // sleeping 100 ms, which gives background answers time to arrive.
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        printTexts(screen);
        // The window is drawn at its laid-out size into an ARGB bitmap; native graphics mode makes
        // the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getPath());
        server.stop();
    }

    /** The launcher, or the manifest's activity whose name is or ends with the given one. */
    private static String activityName(Context context, String wanted) throws Exception {
        // An empty name means the launcher, whose class comes from the package manager's launch
        // intent.
        if (wanted.isEmpty()) {
            return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                    .getComponent().getClassName();
        }
        for (ActivityInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            // A short name such as GoodsShareActivity matches by its suffix after a dot; the first
            // match in manifest order wins.
            if (info.name.equals(wanted) || info.name.endsWith("." + wanted)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no entry activity " + wanted);
    }

    private static void printTexts(View view) {
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are not printed, and texts appear in the depth-first order of the view tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
