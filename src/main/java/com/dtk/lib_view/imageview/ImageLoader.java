/*
 * Fetches the image bytes with one shared OkHttp client, then decodes and rounds them on OkHttp's
 * callback thread and posts the result to the main thread. The URL written into the
 * SuperDraweeView before each request is checked again when the bitmap arrives. When the view has
 * moved on to another URL, the late picture is dropped. A failed request or an undecodable body
 * leaves the view unchanged.
 */
package com.dtk.lib_view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a picture from its URL over HTTP, off the main thread, and shows it with rounded corners.
 */
public class ImageLoader {

    /**
     * One client serves every load, so all loads share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Posts the finished bitmaps to the UI thread, the only thread allowed to touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void load(String url, SuperDraweeView view, float radius) {
        loadWithCornerRadii(url, view, radius, radius, radius, radius);
    }

    /**
     * Radii of the top left, top right, bottom right and bottom left corners, in pixels.
     */
    public static void loadWithCornerRadii(final String url, final SuperDraweeView view,
                                           float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // This is set before the empty check, so a null or empty URL also stops any load still in
        // flight for this view from showing.
        view.setUrl(url);
        if (url == null || url.isEmpty()) {
            return;
        }
        // Path.addRoundRect takes an x and a y radius per corner, clockwise from the top left, so
        // load(url, view, 8) gives eight 8s.
        final float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's thread, and the whole body is read into memory before the
                // response is closed.
                byte[] bytes = response.body().bytes();
                response.close();
                Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (source == null) {
                    return;
                }
                final Bitmap rounded = round(source, radii);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the view's latest URL is shown; if it changed in the meantime, this
                        // bitmap is discarded.
                        if (url.equals(view.getUrl())) {
                            view.setImageBitmap(rounded);
                        }
                    }
                });
            }
        });
    }

    /**
     * Paints the source through a clamped shader inside the rounded path only, so the pixels
     * outside the corners stay transparent in the ARGB_8888 copy.
     */
    private static Bitmap round(Bitmap source, float[] radii) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        new Canvas(out).drawPath(path, paint);
        return out;
    }
}
