package com.soldavia.qrcodescanner.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The one camera both scanner screens share: opens the back camera on the preview surface and
 * hands preview frames, focus results, torch and zoom to the scanner.
 */
public final class CameraManager {

    private static CameraManager sCameraManager;
    private Camera mCamera;

    public static void init(Context context) {
        if (sCameraManager == null) {
            sCameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return sCameraManager;
    }

    /** Opens the back camera on the holder (once) and starts its preview. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (mCamera == null) {
            // Camera.open() gives null when the device has no back camera.
            Camera camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back camera");
            }
            camera.setPreviewDisplay(holder);
            mCamera = camera;
        }
        mCamera.startPreview();
    }

    public void closeDriver() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** The next preview frame goes to the handler as message what: obj the NV21 data, arg1/arg2 its size. */
    public void requestPreviewFrame(final Handler handler, final int what) {
        mCamera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            }
        });
    }

    /** When focusing ends, the handler gets message what. */
    public void requestAutoFocus(final Handler handler, final int what) {
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                handler.sendEmptyMessage(what);
            }
        });
    }

    public void setFlashLight(boolean on) {
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
    }

    /** level is the zoom seek bar's progress, 0 to 100, as a share of the camera's zoom range. */
    public void setzoomlevel(int level) {
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setZoom(level * parameters.getMaxZoom() / 100);
        mCamera.setParameters(parameters);
    }

    /** The reload button: the preview stops and starts again. */
    public void restartcam() {
        mCamera.stopPreview();
        mCamera.startPreview();
    }
}
