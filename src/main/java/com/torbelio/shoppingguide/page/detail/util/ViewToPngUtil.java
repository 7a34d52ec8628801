/*
 * Renders a view into an ARGB_8888 bitmap, and writes a bitmap into an "image" folder under
 * external storage. After writing, it asks the media scanner to index the file. The output of
 * convertViewToBitmap can be passed straight to saveBitmap, which turns a null bitmap into a toast
 * and a log line instead of a file. Write failures are caught and reported by toast and log, never
 * thrown to the caller.
 */
package com.torbelio.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.torbelio.shoppingguide.ui.widget.toast.ToastUtil;
import com.torbelio.shoppingguide.util.common.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description : 将view转成图片保存到sd卡
 */
public class ViewToPngUtil {
    /**
     * view转成bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        view.setDrawingCacheBackgroundColor(0);
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        LogUtil.log("ViewToPngUtil-convertViewToBitmap-w->"+viewWidth);
        LogUtil.log("ViewToPngUtil-convertViewToBitmap-h->"+viewHeight);

        Bitmap bitmap = null;
        // A view that has not been laid out has zero width or height. Skipping createBitmap then
        // avoids its IllegalArgumentException, and the method returns null instead.
        if(viewWidth != 0 && viewHeight != 0){
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        }
        // 未测量的view无法绘制
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // Lays the view out at the origin with its current size before drawing, so it draws into
        // the canvas from (0,0).
        view.layout(0, 0, viewWidth, viewHeight);
        view.draw(canvas);
        // Drawing went into the new canvas, not the cache, so the cache is discarded here.
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 保存图片到本地storage
     */
    public static void saveBitmap(Context mContext, Bitmap bmp, int subQuality, String fileName) {
        LogUtil.log("ViewToPngUtil---saveBitmap-->开始保存");
        if (bmp != null) {
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
            File file_dir = new File(dir);
            // The result of mkdirs is not checked. If the folder cannot be created, the
            // FileOutputStream below throws FileNotFoundException, which is caught and reported.
            if (!file_dir.exists()) {
                file_dir.mkdirs();
            }

            File file = new File(dir, fileName);
            // An existing file with the same name is deleted so the new image replaces it.
            if (file.exists()) {
                file.delete();
            }

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // The bitmap is always encoded as WEBP here.
                bmp.compress(Bitmap.CompressFormat.WEBP, subQuality, out);
                out.flush();
                out.close();
                // 保存图片后发送广播通知更新数据库
                Uri uri = Uri.fromFile(file);
                // The scan broadcast for the file's URI lets galleries list the new image.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);
                mContext.sendBroadcast(intent);
                ToastUtil.show("");
                LogUtil.log("ViewToPngUtil---saveBitmap-->保存成功");
            } catch (FileNotFoundException e) {
                LogUtil.log("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            } catch (IOException e) {
                LogUtil.log("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            } finally {
                // Closes again in case an exception skipped the close inside the try; closing an
                // already closed stream here does nothing harmful.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } else {
            ToastUtil.show("");
            LogUtil.log("ViewToPngUtil---createAndSave-->null");
        }
    }
}
