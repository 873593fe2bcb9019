/*
 * Follows the app's start the way a launcher would. It resolves the launch intent from the
 * manifest, then builds each activity named by the last started intent. It stops at the first
 * intent that is missing or names no component. The last activity must be the scanner with its
 * view finder visible; its decor view is then drawn into a bitmap and written out as a PNG that
 * must not be empty.
 */
package com.soldavia.wifiqrcodepasswordconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.soldavia.qrcodescanner.Main_QrCodeActivity;
import com.soldavia.qrcodescanner.R;
import com.soldavia.qrcodescanner.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a launcher would, on a device with a back camera and the camera permission
 * granted, follows each started activity to the scanner and saves target/scanner.png.
 * The README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensTheScanner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.withCamera();

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // An intent without a component ends the chain, as does no started intent at all.
        while (intent != null && intent.getComponent() != null) {
            System.out.println("started: " + intent.getComponent().getClassName());
            // asSubclass throws ClassCastException if a started component is not an Activity.
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            ShadowLooper.idleMainLooper();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(activity instanceof Main_QrCodeActivity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qr_code_view_finder).getVisibility());

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size, and createBitmap throws if either side is
        // zero.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The relative path resolves against the working directory, and its target folder must
        // already exist for the stream to open.
        File png = new File("target/scanner.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        assertTrue(png.length() > 0);
    }
}
