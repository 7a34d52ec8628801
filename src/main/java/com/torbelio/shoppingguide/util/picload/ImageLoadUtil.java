/*
 * Draws a QR code of a text into a 300 by 300 bitmap with zxing.
 */
package com.torbelio.shoppingguide.util.picload;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Pictures that the app makes itself.
 */
public class ImageLoadUtil {

    private static final int QR_SIZE = 300;

    /**
     * A QR code of the text, black on white; null when it cannot be encoded.
     */
    public static Bitmap createQrBitmap(String text) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        } catch (WriterException e) {
            // Encoding failures come back as null, so callers must check the result.
            return null;
        }
        // One ARGB int per pixel in row-major order: pixel (x, y) sits at y * 300 + x, so (2, 1)
        // is index 302.
        int[] pixels = new int[QR_SIZE * QR_SIZE];
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
    }
}
