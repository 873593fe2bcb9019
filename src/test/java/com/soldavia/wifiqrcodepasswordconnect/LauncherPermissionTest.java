/*
 * Drives the launcher MainActivity under Robolectric through each answer to its camera permission
 * request, and checks PermissionManager's callbacks directly. Each launch() builds a new launcher,
 * then answer() and click() play the user's part on the system request or on the latest dialog.
 * The tests read the outcome from the next started intent, the latest toast and isFinishing.
 * Grants and the rationale flag are set on the shared application and package manager, so they
 * carry over from one launch to the next, and the steps in each test depend on that order.
 */
package com.soldavia.wifiqrcodepasswordconnect;

import static android.Manifest.permission.CAMERA;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.soldavia.qrcodescanner.Main_QrCodeActivity;
import com.soldavia.qrcodescanner.PermissionCallback;
import com.soldavia.qrcodescanner.PermissionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherPermissionTest {

    /**
     * Shared by every launch in a test, so a grant or the queue of started intents recorded here
     * outlives the launcher that caused it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        // Empties the queue of started intents, so the intent read later comes from this launch
        // and not from an earlier one.
        shadowOf(app).clearNextStartedActivities();
        // setup() runs the create, start and resume steps, so the launcher has already made any
        // permission request when it is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // The user's answer to the system's camera request that the launcher made.
    private void answer(MainActivity launcher, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        // The last request must name the camera and nothing else, or the answer would go to the
        // wrong request.
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);
        // A grant is also stored on the application, so later checks find it; a denial stores
        // nothing.
        if (result == PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(CAMERA);
        }
        // The request's own code is passed back, so the launcher can match the answer to its
        // request.
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    private void click(String dialogTitle, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the title shows which of the two dialogs is open before a button is pressed.
        assertEquals(dialogTitle, shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        // Runs the work the click posted to the main looper before the caller asserts on it.
        ShadowLooper.idleMainLooper();
    }

    private void assertOpensScanner(MainActivity launcher) {
        assertEquals(Main_QrCodeActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void firstLaunchAsksAndRefusalsLeadToTheDialogs() {
        MainActivity launcher = launch();
        answer(launcher, PERMISSION_DENIED);
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.isFinishing());

        // With the rationale flag set, a launch shows the "Permission denied" dialog instead of
        // asking at once; pressing positive asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        launcher = launch();
        click("Permission denied", DialogInterface.BUTTON_POSITIVE);
        answer(launcher, PERMISSION_DENIED); // asked again

        launcher = launch();
        // Pressing negative does not stop the app: the launcher still opens the scanner.
        click("Permission denied", DialogInterface.BUTTON_NEGATIVE);
        assertOpensScanner(launcher);

        // After a refusal, a cleared rationale flag reads as "never ask again", and the positive
        // button opens this package's details screen in Settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        launcher = launch();
        click("Permission not enabled", DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void firstLaunchGrantOpensTheScanner() {
        MainActivity launcher = launch();
        answer(launcher, PERMISSION_GRANTED);
        assertOpensScanner(launcher);
        // Once the camera is granted, the launcher makes no request and opens the scanner at once.
        assertOpensScanner(launch()); // granted now: straight to the scanner
    }

    @Test
    public void managerAnswersThroughExactlyOneCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder calls = new StringBuilder();
        PermissionCallback callback = new PermissionCallback() {
            public void onRequestPermission() { calls.append("ask "); }
            public void onPermissionGranted() { calls.append("granted "); }
            public void onPermissionPreviouslyDenied() { calls.append("denied "); }
            public void onPermissionPreviouslyDeniedWithNeverAsk() { calls.append("never "); }
        };
        PermissionManager manager = new PermissionManager(activity);
        manager.checkRuntimePermission(CAMERA, callback);
        // A first ask is reported only once; a second check in the same state, with no rationale
        // flag, reports never-ask.
        manager.checkRuntimePermission(CAMERA, callback);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        // A new manager on the same activity, with the rationale flag set, reports a plain earlier
        // denial.
        new PermissionManager(activity).checkRuntimePermission(CAMERA, callback);
        shadowOf(app).grantPermissions(CAMERA);
        manager.checkRuntimePermission(CAMERA, callback);
        // Each check calls exactly one callback, in this order: ask, never, denied, granted.
        assertEquals("ask never denied granted ", calls.toString());
    }
}
