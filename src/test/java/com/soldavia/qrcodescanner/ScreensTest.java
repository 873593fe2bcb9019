/*
 * Checks the screens a scan leads to, and the ones reached from them, using data from the real
 * flow. scan calls the scanner's process_qrcode directly and returns the intent it starts, which
 * start then launches with setup and an idle looper. The scanner is only created: no camera is
 * opened and no frame is fed. Screens that show a QR image are read back through Save_ImageHelper,
 * so what they draw must decode to the text that was scanned.
 */
package com.soldavia.qrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.print.IPrintManager;
import android.print.PrintManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics are needed so the QR images hold real pixels that decode back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created only, which is enough for process_qrcode and for the history button used here.
     */
    private final Main_QrCodeActivity scanner = Robolectric.buildActivity(Main_QrCodeActivity.class).create().get();

    // What the scanner starts for a scanned code, through its own process_qrcode.
    private Intent scan(String code) {
        // Clearing the queue first makes the returned intent belong to this code, or null if
        // nothing was started.
        shadowOf(scanner).clearNextStartedActivities();
        scanner.process_qrcode(code);
        return shadowOf(scanner).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the work a screen posted during setup run before the test reads its views.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String decode(View image) {
        // Expects an ImageView holding a BitmapDrawable and returns the text decoded from its
        // bitmap.
        return Save_ImageHelper.scanQRCodeFromBitmap(((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap());
    }

    private String storePage() {
        return "market://details?id=" + app.getPackageName();
    }

    @Test
    public void resultScreenShowsTheScannedNetwork() {
        String code = "WIFI:S:Home;T:WPA;P:pw123;H:true;;";
        // The result screen is fed the very intent process_qrcode built; H:true shows as hidden
        // "true".
        ResultActivity result = start(ResultActivity.class, scan(code));
        View root = result.getWindow().getDecorView();
        assertEquals("Home", text(root, R.id.tv_name));
        assertEquals("pw123", text(root, R.id.tv_password));
        assertEquals("WPA", text(root, R.id.tv_algo));
        assertEquals("true", text(root, R.id.tv_hidden));
        // The screen redraws the full code, which decodes back unchanged.
        assertEquals(code, decode(root.findViewById(R.id.qrimagenfc)));
        root.findViewById(R.id.finish_button).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void notWiFiScreenShowsAndCopiesTheText() {
        NotWiFiResult result = start(NotWiFiResult.class, scan("hello world"));
        View root = result.getWindow().getDecorView();
        assertEquals("hello world", text(root, R.id.qrcodetext));
        assertEquals("hello world", decode(root.findViewById(R.id.qrimage_notwifi)));
        root.findViewById(R.id.copybutton).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsTheScansAndClears() {
        // Each scan adds a history entry, and the two are listed in scan order: Home first, Office
        // second.
        scan("WIFI:S:Home;T:WPA;P:pw1;;");
        scan("WIFI:S:Office;T:WEP;P:pw2;H:true;;");
        scanner.findViewById(R.id.open_history).performClick();
        Activity_History history = start(Activity_History.class, shadowOf(scanner).getNextStartedActivity());
        ListView list = history.findViewById(R.id.wifi_history);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Office", text(row, R.id.wifiname));
        // A row's details put password, algorithm and hidden on three lines. Its date has a
        // two-digit day and month and a four-digit year, then a time on the next line.
        assertEquals("Password: pw2\nAlgorithm: WEP\nHidden: true", text(row, R.id.details));
        assertTrue(text(row, R.id.date).matches("\\d\\d/\\d\\d/\\d{4}\n\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("Home", text(list.getChildAt(0), R.id.wifiname));

        // Clicking the Office row puts that row's password into the passwordbig view.
        list.performItemClick(row, 1, 1);
        assertEquals("pw2", text(history.getWindow().getDecorView(), R.id.passwordbig));
        // Clearing empties the list and removes the preference key itself, not just its contents.
        history.findViewById(R.id.clear_list).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(app.getSharedPreferences("QRPref", 0).contains("Stringset"));

        history.findViewById(R.id.ratefab_history).performClick();
        assertEquals(storePage(), shadowOf(history).getNextStartedActivity().getDataString());
        history.findViewById(R.id.scanner_history).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void generatedCodeScansBackAndPrints() {
        Activity_Generate_Qrcode generate = start(Activity_Generate_Qrcode.class, null);
        ((EditText) generate.findViewById(R.id.et_name)).setText("Cafe");
        ((EditText) generate.findViewById(R.id.et_password)).setText("latte42");
        ((Spinner) generate.findViewById(R.id.sp_hidden)).setSelection(1);
        generate.findViewById(R.id.generate_button).performClick();
        String code = decode(generate.findViewById(R.id.qrimagegen));
        assertEquals("WIFI:S:Cafe;T:WPA;P:latte42;H:true;;", code);
        Intent result = scan(code);
        assertEquals("Cafe", result.getStringExtra("name"));
        assertEquals("latte42", result.getStringExtra("password"));

        // Android's print service, as a recording stand-in for the system's IPrintManager.
        List<String> jobs = new ArrayList<>();
        // A dynamic proxy implementing IPrintManager records the first argument of every print
        // call, a String, and returns null from every method.
        IPrintManager service = (IPrintManager) Proxy.newProxyInstance(IPrintManager.class.getClassLoader(),
                new Class<?>[]{IPrintManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("print")) jobs.add((String) args[0]);
                    return null;
                });
        ((ShadowContextImpl) Shadow.extract(generate.getBaseContext()))
                .setSystemService(Context.PRINT_SERVICE, new PrintManager(generate, service, 0, 0));
        generate.findViewById(R.id.print_gen).performClick();
        assertEquals(1, jobs.size());

        ((Spinner) generate.findViewById(R.id.sp_algo)).setSelection(2);
        // The spinner selection takes effect once the looper runs, hence the idle before the row's
        // visibility is read.
        ShadowLooper.idleMainLooper();
        // Algorithm position 2 hides the password row entirely.
        assertEquals(View.GONE, generate.findViewById(R.id.passwordrow).getVisibility());
    }

    @Test
    public void aboutShowsVersionRatesAndResetsConsent() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A stored IAB TCF purpose-consent value, which the reset button is expected to delete.
        prefs.edit().putString("IABTCF_PurposeConsents", "1").commit();
        AboutActivity about = start(AboutActivity.class, null);
        assertEquals("Version 2.0", text(about.getWindow().getDecorView(), R.id.version));
        about.findViewById(R.id.resetads).performClick();
        assertFalse(prefs.contains("IABTCF_PurposeConsents"));
        assertEquals("Consent Reset..", ShadowToast.getTextOfLatestToast());
        assertTrue(UserMessagingPlatform.getConsentInformation(about).canRequestAds()); // gathered again
        about.findViewById(R.id.ratefab).performClick();
        // The rate button opens the app's store page, as the history screen's button does.
        assertEquals(storePage(), shadowOf(about).getNextStartedActivity().getDataString());
    }
}
