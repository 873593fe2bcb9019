/*
 * Builds and shows the scanners' alert dialogs: a scan failure whose OK lets the caller restart
 * the camera, a denied camera permission, a picture that held no code, and a result whose OK runs
 * the caller's listener. It keeps no state, and each call shows a new dialog on the given context.
 */
package com.soldavia.qrcodescanner.decode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The dialogs of the scanner screens. */
public class DecodeManager {

    /**
     * Runs only when the scan-failure dialog is closed with OK. Closing it with Back skips it.
     */
    public interface OnRefreshCameraListener {
        void refresh();
    }

    public void showCouldNotReadQrCodeFromScanner(Context context, final OnRefreshCameraListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("Notice")
                .setMessage("Could not read a QR code. Try again.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog goes first, then the listener runs, so the camera restarts
                        // with the dialog already gone.
                        dialog.dismiss();
                        listener.refresh();
                    }
                }).show();
    }

    public void showPermissionDeniedDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Notice")
                .setMessage("The camera cannot be used. Please allow the camera permission in Settings.")
                .setPositiveButton("OK", null)
                .show();
    }

    public void showCouldNotReadQrCodeFromPicture(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Notice")
                .setMessage("Could not read a QR code from the picture.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * listener may be null, in which case OK only closes the dialog.
     */
    public void showResultDialog(Context context, String resultString, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("Result")
                .setMessage(resultString)
                .setPositiveButton("OK", listener)
                .show();
    }
}
