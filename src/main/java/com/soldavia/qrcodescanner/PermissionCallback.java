package com.soldavia.qrcodescanner;

// The four answers of PermissionManager.checkRuntimePermission; exactly one is called per check.
public interface PermissionCallback {

    void onRequestPermission();

    void onPermissionGranted();

    void onPermissionPreviouslyDenied();

    void onPermissionPreviouslyDeniedWithNeverAsk();
}
