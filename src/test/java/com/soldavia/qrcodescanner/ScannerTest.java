/*
 * Drives the two scanner activities, Main_QrCodeActivity and QrCodeActivity, end to end under
 * Robolectric, then checks what each one started, copied, stored and added as a network. A live
 * scan feeds a QR code to the shadow camera as a preview frame. A picture scan answers the
 * activity's pick request with a PNG, which ShadowMedia decodes. await pumps the main looper until
 * a condition holds, so results that arrive through posted work can be waited for. Every test
 * relies on the @Before setup, and camera and frame work only once the activity under test has
 * opened the camera.
 */
package com.soldavia.qrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.soldavia.qrcodescanner.camera.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Native graphics mode gives bitmaps real pixels, which QR encoding, QR decoding and the icon
 * comparison with sameAs all depend on. The Config line puts ShadowMedia in place of Robolectric's
 * own for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScannerTest.ShadowMedia.class)
public class ScannerTest {

    // Robolectric's own MediaStore.Images.Media.getBitmap gives a blank 100x100 bitmap; this one
    // decodes the picture's stream, as Android does.
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowMedia {
        /**
         * Reads the stream that pick registered for the URI, so the activity gets the picture's
         * real pixels. decodeStream returns null for bytes it cannot decode, and
         * try-with-resources closes the stream either way.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * A WPA network with a name, a type and a password but no H field, which is why
     * assertWifiResult expects hidden to be "None".
     */
    private static final String WIFI = "WIFI:S:MyNet;T:WPA;P:secret123;;";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts picks so each picture gets its own content URI instead of reusing one already
     * registered, e.g. a test's first pick uses .../media/1 and its second .../media/2.
     */
    private int picked;

    @Before
    public void device() {
        // Runs before each test. It adds a back camera with permission, then sets firstRun to
        // false so the welcome dialog stays away unless a test removes the flag again. commit
        // writes synchronously, so the activity built next reads the value.
        TestDevice.withCamera();
        app.getSharedPreferences("QRPref", 0).edit().putBoolean("firstRun", false).commit();
        if (CameraManager.get() != null) CameraManager.get().closeDriver(); // the one shared instance outlives a test
    }

    /**
     * Idles the main looper and sleeps 10 ms, up to 1000 rounds or roughly ten seconds of real
     * time, then fails with "timed out". The sleep gives work on other threads time to post its
     * results back to the main looper.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * Reads the private mCamera field of the shared CameraManager by reflection, so it depends on
     * that field's name. The tests call it only after the scanner has opened the camera.
     */
    private static Camera camera() {
        return ReflectionHelpers.getField(CameraManager.get(), "mCamera");
    }

    // A preview frame (NV21) whose Y plane holds the QR code of text, or nothing when text is null.
    private static void frame(String text) throws Exception {
        Camera.Size size = camera().getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // NV21 is a full-size Y plane followed by an interleaved chroma plane half that size, e.g.
        // 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is neutral chroma, so the frame carries grey levels only; the luma part is
        // overwritten below.
        java.util.Arrays.fill(nv21, (byte) 128);
        // The writer scales the code to the whole preview size. An empty BitMatrix has no set
        // bits, so it yields an all-white frame.
        BitMatrix m = text == null ? new BitMatrix(w, h) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) nv21[y * w + x] = m.get(x, y) ? 0 : (byte) 255;
        // Hands the frame to the preview callback the app registered on the camera, as a real
        // camera would after a capture.
        shadowOf(camera()).invokePreviewCallback(nv21);
    }

    // Answers the picker the activity opened with a picture of text's QR code (or a blank one).
    private void pick(Activity activity, String text) {
        // Taking the pick request off the started queue here means the test's next
        // getNextStartedActivity sees what the scan itself started.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // A new ARGB_8888 bitmap starts fully transparent, so the blank case is painted white to
        // make it a plain picture with no code.
        Bitmap bitmap = text == null ? Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888) : Save_ImageHelper.encodeQrCode(text);
        if (text == null) bitmap.eraseColor(Color.WHITE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the code's modules reach the activity unchanged; the quality value
        // 100 is ignored for PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/" + ++picked);
        // The shadow content resolver serves these bytes when ShadowMedia opens the URI.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivers RESULT_OK with the URI as if the user had chosen the picture. The tests read
        // the outcome straight after, with no await.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * Checks the intent that a scan of WIFI starts, plus the side effects the scanner performs
     * along with it.
     */
    private void assertWifiResult(Intent result) {
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("MyNet", result.getStringExtra("name"));
        assertEquals("secret123", result.getStringExtra("password"));
        assertEquals("WPA", result.getStringExtra("algo"));
        assertEquals("None", result.getStringExtra("hidden"));
        assertEquals(WIFI, result.getStringExtra("fullstring"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("secret123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // History entries are comma-joined strings in the "Stringset" set. Only the first four
        // fields are pinned; the rest of the entry must merely contain the full code.
        assertTrue(app.getSharedPreferences("QRPref", 0).getStringSet("Stringset", null).stream()
                .anyMatch(s -> s.startsWith("MyNet,secret123,WPA,None,") && s.contains(WIFI)));
    }

    private void assertNetworkAdded() throws InterruptedException {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        await(() -> shadowOf(wifi).getLastEnabledNetwork() != null); // enabled on a thread of its own
        int netId = shadowOf(wifi).getLastEnabledNetwork().first;
        assertTrue(shadowOf(wifi).isNetworkEnabled(netId));
        // SSID and key carry the double quotes WifiConfiguration uses for plain-text values.
        assertTrue(wifi.getConfiguredNetworks().stream()
                .anyMatch(c -> c.networkId == netId && c.SSID.equals("\"MyNet\"") && c.preSharedKey.equals("\"secret123\"")));
    }

    private ActivityController<Main_QrCodeActivity> mainScanner() {
        ActivityController<Main_QrCodeActivity> c = Robolectric.buildActivity(Main_QrCodeActivity.class).setup();
        c.windowFocusChanged(true); // opens the camera
        // Runs the work the focus change posted, so the preview is already running when this
        // returns.
        ShadowLooper.idleMainLooper();
        return c;
    }

    /**
     * Starts QrCodeActivity from the intent its own launch builds on a plain host activity, then
     * creates its surface by hand. Every callback on Robolectric's fake holder is told the surface
     * exists, and the looper is idled so the work that triggers can run.
     */
    private QrCodeActivity qrCodeActivity() {
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        QrCodeActivity.launch(host);
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        SurfaceView preview = activity.findViewById(R.id.qr_code_preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    // Each scan reads its own fields: a colon stays in the password, a field left out is "None"
    // again, an open network is added with no key, and text that only mentions wifi is no network.
    private void scanRules(Activity scanner) {
        // Each code pairs with the expected name|password|algo|hidden at the same index of read.
        // For example, WIFI:S:Cafe;T:nopass;; reads as Cafe, password None, algo "Free/Open !" and
        // hidden None.
        String[] codes = {"WIFI:S:MyNet;T:WPA;P:se:cret;H:true;;", "WIFI:S:Cafe;T:nopass;;"};
        String[] read = {"MyNet|se:cret|WPA|true", "Cafe|None|Free/Open !|None"};
        for (int i = 0; i < codes.length; i++) {
            scanner.findViewById(R.id.fab_load).performClick();
            pick(scanner, codes[i]);
            Intent result = shadowOf(scanner).getNextStartedActivity();
            assertEquals(read[i], String.join("|", result.getStringExtra("name"), result.getStringExtra("password"),
                    result.getStringExtra("algo"), result.getStringExtra("hidden")));
        }
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The network added last is taken to be the one with the highest id, which here is Cafe,
        // scanned after MyNet.
        WifiConfiguration added = wifi.getConfiguredNetworks().stream().max(Comparator.comparingInt(c -> c.networkId)).get();
        // The open network carries no pre-shared key and allows key management NONE.
        assertTrue(added.SSID.equals("\"Cafe\"") && added.preSharedKey == null
                && added.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        scanner.findViewById(R.id.fab_load).performClick();
        pick(scanner, "free wifi here");
        // For a picked picture, text that is not a WiFi code ends in a toast rather than a started
        // screen.
        assertEquals("This is not a WiFi QRCode !", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The same field rules must hold on both scanners, exercised through picked pictures.
     */
    @Test
    public void eachScanReadsItsOwnFields() {
        scanRules(mainScanner().get());
        scanRules(qrCodeActivity());
    }

    @Test
    public void liveScanOnMainScanner() throws Exception {
        ActivityController<Main_QrCodeActivity> c = mainScanner();
        Main_QrCodeActivity scanner = c.get();
        assertTrue(shadowOf(camera()).isPreviewing());
        frame(null); // no code in it: the next frame is asked for
        frame(WIFI);
        // The result screen appears only after posted work has run, so it is awaited rather than
        // read at once.
        await(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        assertWifiResult(shadowOf(scanner).getNextStartedActivity());
        assertNetworkAdded();

        c.pause().resume().windowFocusChanged(true); // back from the result screen, on a reopened camera
        frame("just some text");
        await(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent other = shadowOf(scanner).getNextStartedActivity();
        // On this scanner's live scan, plain text opens NotWiFiResult with the text. Picked
        // pictures and QrCodeActivity's live scan give a toast instead.
        assertEquals(NotWiFiResult.class.getName(), other.getComponent().getClassName());
        assertEquals("just some text", other.getStringExtra("fullstring"));
    }

    @Test
    public void pictureScanOnMainScanner() throws Exception {
        Main_QrCodeActivity scanner = mainScanner().get();
        scanner.findViewById(R.id.fab_load).performClick();
        // A picked WiFi code gives the same result and side effects as a live one, without any
        // waiting.
        pick(scanner, WIFI);
        assertWifiResult(shadowOf(scanner).getNextStartedActivity());
        assertNetworkAdded();

        scanner.findViewById(R.id.fab_load).performClick();
        pick(scanner, null);
        // A picture with no code starts nothing, and the toast only has to begin with the given
        // text.
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Valid Qr Code in the image."));
    }

    @Test
    public void flashZoomReloadSettingsAndMenu() {
        Main_QrCodeActivity scanner = mainScanner().get();
        Camera camera = camera();
        // The flash button toggles torch mode and swaps its icon; the icons are compared pixel by
        // pixel with sameAs.
        scanner.findViewById(R.id.qr_code_iv_flash_light).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        Bitmap on = ((BitmapDrawable) ContextCompat.getDrawable(scanner, R.drawable.baseline_flash_on_black_24)).getBitmap();
        assertTrue(((BitmapDrawable) scanner.findViewById(R.id.qr_code_iv_flash_light).getBackground()).getBitmap().sameAs(on));
        scanner.findViewById(R.id.qr_code_iv_flash_light).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertFalse(((BitmapDrawable) scanner.findViewById(R.id.qr_code_iv_flash_light).getBackground()).getBitmap().sameAs(on));

        // With max-zoom set to 40, seek bar progress 50 is expected to land on zoom 20, half the
        // camera's range, and to request autofocus.
        camera.getParameters().set("max-zoom", 40);
        ((SeekBar) scanner.findViewById(R.id.zoomseekBar)).setProgress(50);
        assertEquals(20, camera.getParameters().getZoom());
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());

        camera.stopPreview(); // a stuck preview: reload starts it again
        scanner.findViewById(R.id.reload).performClick();
        // Reload's work runs on the looper, so the looper is idled before the preview is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(camera).isPreviewing());

        scanner.findViewById(R.id.open_setting).performClick();
        assertEquals("com.android.settings.wifi.WifiSettings", shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());

        // Registers a resolvable handler for this view intent, so the menu's web item has an app
        // to open the page with.
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-site.example/desktop.html"));
        ResolveInfo browserApp = new ResolveInfo();
        browserApp.activityInfo = new ActivityInfo();
        browserApp.activityInfo.packageName = "browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browser, browserApp);
        scanner.findViewById(R.id.menubtn).performClick();
        assertTrue(scanner.powerMenu.isShowing());
        // Expected targets of the seven menu items in order, compared by component class, else
        // data URI, else action. For example, item 0 is a pick request with neither component nor
        // data.
        String[] started = {Intent.ACTION_PICK, Activity_History.class.getName(), Activity_Generate_Qrcode.class.getName(),
                "market://details?id=" + app.getPackageName(), "market://details?id=com.mobiledirection.easyanyrouteradmin192",
                "http://app-site.example/desktop.html", AboutActivity.class.getName()};
        for (int i = 0; i < started.length; i++) {
            // Clicks item i as a user would; every click must also leave the menu closed.
            scanner.powerMenu.getMenuListView().performItemClick(null, i, i);
            Intent intent = shadowOf(scanner).getNextStartedActivity();
            String what = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : intent.getData() != null ? intent.getDataString() : intent.getAction();
            assertEquals(started[i], what);
            assertFalse(scanner.powerMenu.isShowing());
        }
    }

    @Test
    public void welcomeDialogShowsUntilOk() throws Exception {
        // Removing firstRun undoes the @Before setting, so the first launch counts as a first run.
        app.getSharedPreferences("QRPref", 0).edit().remove("firstRun").commit();
        for (int launch = 0; launch < 3; launch++) {
            // Clears recorded dialogs so getLatestDialog sees only what this launch shows.
            ShadowDialog.reset();
            Robolectric.buildActivity(Main_QrCodeActivity.class).setup();
            // Third launch, after OK on the second. The short sleep and idle give a delayed dialog
            // time to appear, and none may.
            if (launch == 2) {
                Thread.sleep(300);
                ShadowLooper.idleMainLooper();
                assertNull(ShadowDialog.getLatestDialog());
                break;
            }
            // The dialog arrives through posted work, so it is awaited.
            await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
            Dialog welcome = ShadowDialog.getLatestDialog();
            assertTrue(welcome.isShowing());
            if (launch == 0) welcome.cancel(); // closed without OK: shown again next time
            else welcome.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
            // Traces the flag: after the cancel on launch 0 it is still unset and reads true by
            // default; after OK on launch 1 it is false.
            assertEquals(launch == 0, app.getSharedPreferences("QRPref", 0).getBoolean("firstRun", true));
        }
    }

    @Test
    public void qrCodeActivityScansAndFinishesWhenIdle() throws Exception {
        QrCodeActivity scanner = qrCodeActivity();
        // Four minutes of idle looper time pass before the first frame, and the scans below still
        // go through afterwards.
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        frame("just some text");
        // Unlike the main scanner's live scan, plain text here only gives a toast.
        await(() -> "This is not a WiFi QRCode !".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(scanner).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the scan restarts after 2 s
        frame(WIFI);
        await(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        assertWifiResult(shadowOf(scanner).getNextStartedActivity());
        assertNetworkAdded();

        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES); // the scans restarted the wait
        assertFalse(scanner.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        // The idle limit is therefore more than four minutes and at most five, counted from the
        // last scan.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void qrCodeActivityRatePromptAndPictureWithoutCode() {
        // Records an install six days ago and six launches, so the next two launches are the
        // seventh and the eighth.
        app.getSharedPreferences("RateThisApp", 0).edit()
                .putLong("install_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6))
                .putInt("launch_times", 6).commit();
        qrCodeActivity(); // 7th launch: not yet
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        QrCodeActivity scanner = qrCodeActivity(); // 8th launch, 6 days after install
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals("Rate this app", shadowOf(rate).getTitle().toString());

        // In this activity's menu, item 0 opens the picture picker that pick answers.
        scanner.findViewById(R.id.menu).performClick();
        scanner.powerMenu.getMenuListView().performItemClick(null, 0, 0);
        pick(scanner, null);
        // Here the no-code toast must match exactly, whereas the main scanner's check is only a
        // prefix match.
        assertEquals("No Valid Qr Code in the image.", ShadowToast.getTextOfLatestToast());
    }
}
