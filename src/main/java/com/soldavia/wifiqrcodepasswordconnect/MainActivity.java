/*
 * Gates entry to the QR scanner screen on the camera permission at launch. onCreate prepares an
 * intent for Main_QrCodeActivity and hands a permission check to PermissionManager, passing this
 * activity as the PermissionCallback, so the outcome comes back through the overrides below. Those
 * either start the scanner, launch the system permission prompt, or show a dialog that asks again
 * or points to the app's settings page. The launcher's result handler starts the scanner on grant
 * and only closes on denial. Each path that leaves this screen calls finish, so it does not stay
 * on the back stack.
 */
package com.soldavia.wifiqrcodepasswordconnect;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.soldavia.qrcodescanner.Main_QrCodeActivity;
import com.soldavia.qrcodescanner.PermissionCallback;
import com.soldavia.qrcodescanner.PermissionManager;

import me.drakeet.support.toast.ToastCompat;

//auto request permission on launch
public class MainActivity extends AppCompatActivity implements PermissionCallback {

    private static final int CameraPERMISSION_REQUEST_CODE = 647;
    private final String CAM_PERMISSION = Manifest.permission.CAMERA;
    /**
     * Set in onCreate before any permission callback can run, so onPermissionGranted and the
     * dialog buttons can reuse it; the launcher handler builds a fresh one on grant.
     */
    Intent qrintent;

    //permission handling for the qr scanner component
    private final ActivityResultLauncher<String> permissionLauncher =  registerForActivityResult(new ActivityResultContracts.RequestPermission(),result-> {
        // result is true only when the user granted the camera permission in the system prompt
        // started by permissionLauncher.launch.
        if(result)
        {
            ToastCompat.makeText(MainActivity.this,"Loading..",Toast.LENGTH_SHORT).show();
            //permission granted proceed
            qrintent = new Intent(this,Main_QrCodeActivity.class);
            startActivity(qrintent);
            // Closing here means pressing back from the scanner leaves the app instead of coming
            // back to this empty launch screen.
            finish();
        }
        else {
            //permission denied , don't show qr scanner
            ToastCompat.makeText(MainActivity.this,"Permission denied",Toast.LENGTH_SHORT).show();
            finish();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        qrintent = new Intent(this,Main_QrCodeActivity.class);
        // The manager is given this activity as its callback, so whatever the check decides
        // arrives through the PermissionCallback methods below.
        PermissionManager permissionManager = new PermissionManager(this);
        permissionManager.checkRuntimePermission(CAM_PERMISSION,this);
    }

    //permission callback override methods
    @Override
    public void onRequestPermission() {
        //request for permission
        permissionLauncher.launch(CAM_PERMISSION);
    }

    @Override
    public void onPermissionGranted() {
        startActivity(qrintent);
        finish();
    }

    @Override
    public void onPermissionPreviouslyDenied() {
        //request for permission
        new AlertDialog.Builder(MainActivity.this)
                .setTitle("Permission denied")
                .setMessage("Without Camera permission the app is unable to scan QrCodes!\nAllow Camera permission?")
                .setCancelable(false)
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shows the system prompt again, and its answer is handled by the
                        // launcher's result handler above.
                        permissionLauncher.launch(CAM_PERMISSION);
                    }
                })
                .setNegativeButton("Don't Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(qrintent);
                        finish();
                    }
                })
                .create().show();

    }

    @Override
    public void onPermissionPreviouslyDeniedWithNeverAsk() {
        new AlertDialog.Builder(MainActivity.this)
                .setTitle("Permission not enabled")
                .setMessage("Without Camera permission the app is unable to scan QrCodes!\n Please enabled Camera permission in settings.")
                .setCancelable(false)
                .setPositiveButton("OPEN SETTING", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        {
                            //open settings
                            try {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A "package" URI with this app's own package name makes the
                                // settings screen open on this app's details page, where the
                                // camera permission can be switched on.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                ToastCompat.makeText(MainActivity.this, "Find permission menu, and Allow Camera permission.", Toast.LENGTH_LONG).show();
                            } catch (Exception ex) {
                                // startActivity throws if no activity can handle the settings
                                // intent, so the user gets this toast instead of a crash.
                                ToastCompat.makeText(MainActivity.this, "failed to open Settings\n", Toast.LENGTH_LONG).show();
                                Log.d("error",ex.toString());
                            }
                            // Runs after both the success and the failure branch, so the activity
                            // closes whether or not settings opened.
                            finish();
                        }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(qrintent);
                        finish();
                    }
                })
                .create().show();

    }

}
