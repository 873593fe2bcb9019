/*
 * Bitmap helpers for the scanners. They shrink large bitmaps before decoding, pass decoding on to
 * QrCodeActivity.scanQRImage, and turn text into a QR code bitmap for the screens that show or
 * print one.
 */
package com.soldavia.qrcodescanner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class Save_ImageHelper {

    // Longest side a picked photo keeps for decoding; camera photos are often far larger.
    private static final int MAX_SIDE = 1024;
    private static final int QR_SIZE = 512;

    public static Bitmap preprocessBitmap(Bitmap bitmap) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        // Example: 4000x3000 gives side 4000 and scale 0.256, so 1024x768. Bitmaps already within
        // 1024 come back as the same object.
        float scale = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    public static String scanQRCodeFromBitmap(Bitmap bitmap) {
        return QrCodeActivity.scanQRImage(bitmap);
    }

    // The QR code image of text, black modules on white; null if ZXing cannot encode it.
    public static Bitmap encodeQrCode(String text) {
        try {
            // 512x512 is requested, but the matrix ZXing returns sets the size, so w and h are
            // read back from it.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Row-major order: pixel (x, y) sits at y * w + x, which is the layout
                    // createBitmap expects with stride w.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            Log.e("Save_ImageHelper", "Error encoding QrCode", e);
            return null;
        }
    }
}
