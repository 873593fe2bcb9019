package com.soldavia.qrcodescanner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionManager {

    private final Context context;
    private final SharedPreferences pref;

    public PermissionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences("PermissionPref", Context.MODE_PRIVATE);
    }

    public void checkRuntimePermission(String permission, PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted();
        } else if (!pref.getBoolean(permission, false)) {
            // Never asked before: remember the first request, so a later refusal can be told
            // apart from a first launch.
            pref.edit().putBoolean(permission, true).apply();
            callback.onRequestPermission();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
            callback.onPermissionPreviouslyDenied();
        } else {
            // Asked before and the system shows no rationale: refused with "don't ask again".
            callback.onPermissionPreviouslyDeniedWithNeverAsk();
        }
    }
}
