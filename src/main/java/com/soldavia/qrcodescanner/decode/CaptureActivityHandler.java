package com.soldavia.qrcodescanner.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.soldavia.qrcodescanner.Main_QrCodeActivity;
import com.soldavia.qrcodescanner.QrCodeActivity;
import com.soldavia.qrcodescanner.R;
import com.soldavia.qrcodescanner.camera.CameraManager;

/**
 * Runs the live scan of a scanner screen: asks the camera for preview frames, decodes each on the
 * decode thread and hands a found QR code to the screen's handleDecode on the main thread.
 */
public final class CaptureActivityHandler extends Handler {

    private final Activity mActivity;
    private final HandlerThread mDecodeThread = new HandlerThread("decode");
    private final Handler mDecodeHandler;
    private boolean mDecoding;

    /** activity is a Main_QrCodeActivity or a QrCodeActivity. */
    public CaptureActivityHandler(Activity activity) {
        super(Looper.getMainLooper());
        mActivity = activity;
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                decode((byte[]) msg.obj, msg.arg1, msg.arg2);
            }
        };
        restartPreviewAndDecode();
    }

    /** On the decode thread: the luminance of an NV21 frame is its first width * height bytes. */
    private void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            obtainMessage(R.id.decode_succeeded, result).sendToTarget();
        } catch (ReaderException e) {
            sendEmptyMessage(R.id.decode_failed);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.decode_succeeded) {
            mDecoding = false;
            Result result = (Result) msg.obj;
            if (mActivity instanceof Main_QrCodeActivity) {
                ((Main_QrCodeActivity) mActivity).handleDecode(result);
            } else {
                ((QrCodeActivity) mActivity).handleDecode(result);
            }
        } else if (msg.what == R.id.decode_failed) {
            // No code in that frame: try the next one.
            CameraManager.get().requestPreviewFrame(mDecodeHandler, R.id.decode);
        }
    }

    /** Starts asking for frames again, unless a frame is already on its way. */
    public void restartPreviewAndDecode() {
        if (!mDecoding) {
            mDecoding = true;
            CameraManager.get().requestPreviewFrame(mDecodeHandler, R.id.decode);
        }
    }

    /** Stops the decode thread and drops the answers still queued. */
    public void quitSynchronously() {
        mDecodeThread.quit();
        try {
            mDecodeThread.join();
        } catch (InterruptedException ignored) {
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}
