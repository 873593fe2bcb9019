package com.soldavia.qrcodescanner.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/** Decodes the QR code in an image file and answers through the callback, on the running thread. */
public class DecodeImageThread implements Runnable {

    /** decodeFail types: the file is no image, or the image holds no QR code. */
    private static final int FAIL_NO_IMAGE = 1;
    private static final int FAIL_NO_CODE = 2;

    private final String mImagePath;
    private final DecodeImageCallback mCallback;

    public DecodeImageThread(String imagePath, DecodeImageCallback callback) {
        mImagePath = imagePath;
        mCallback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapFactory.decodeFile(mImagePath);
        if (bitmap == null) {
            mCallback.decodeFail(FAIL_NO_IMAGE, "Could not open the image " + mImagePath);
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            mCallback.decodeSucceed(new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))));
        } catch (ReaderException e) {
            mCallback.decodeFail(FAIL_NO_CODE, "No QR code in the image");
        }
    }
}
