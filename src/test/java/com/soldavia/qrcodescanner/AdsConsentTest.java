/*
 * Robolectric tests of the scanners' ads and consent handling. They cover a served ad in the small
 * template and the exit sheet on Back, and the reset offer when no ad fills. They also cover
 * removal of an aged TC string at start, QrCodeActivity's reset menu item, and how canShowAds
 * reads the IAB TCF preference strings. start() drives an activity through setup and drains the
 * main looper before anything is checked.
 */
package com.soldavia.qrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {
    /**
     * Milliseconds in a day, used to age TC strings by 300 and 400 days.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.withCamera();
        // commit() writes synchronously, so the value is stored before any activity starts.
        app.getSharedPreferences("QRPref", 0).edit().putBoolean("firstRun", false).commit();
        // The IABTCF_ keys live in the default preferences, where the tests write them and read
        // them back.
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @After
    public void tearDown() {
        // Clears the served-ad switch so later tests run with no ad unless they set it again.
        System.clearProperty("ads.serve");
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start and resume. Idling the main looper then
        // runs the tasks it posted.
        T activity = Robolectric.buildActivity(type).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // A TC string whose characters 1..6 hold the creation time in tenths of a second, base64url, as the scanners read it.
    private static String tcString(long millis) {
        String digits = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        StringBuilder time = new StringBuilder();
        // Takes base-64 digits least significant first and inserts each at the front, so they come
        // out most significant first. Example: 6500 ms gives n = 65, which yields B, B, then four
        // A, so AAAABB. Tenths at or above 64^6 lose their top digits.
        for (long n = millis / 100; time.length() < 6; n /= 64) {
            time.insert(0, digits.charAt((int) (n % 64)));
        }
        return "C" + time + "AAAAAA";
    }

    // A consent bit string with '1' at the given 1-based positions.
    private static String bits(int... on) {
        // Position p maps to index p - 1, so bits(1) sets the first char and bits(755) the last. A
        // position outside 1..755 throws.
        char[] c = new char[755];
        java.util.Arrays.fill(c, '0');
        for (int i : on) {
            c[i - 1] = '1';
        }
        return new String(c);
    }

    @Test
    public void servedAdShowsInTemplateAndBackOpensExitSheetWhoseExitCloses() {
        // Set before start so the screen gets an ad to show.
        System.setProperty("ads.serve", "true");
        Main_QrCodeActivity activity = start(Main_QrCodeActivity.class);
        View template = activity.findViewById(R.id.ad_native_small);
        assertEquals(View.VISIBLE, template.getVisibility());
        String headline = text(template, R.id.primary);
        assertFalse(headline.isEmpty());

        // With an ad on hand, Back does not finish the screen but shows the exit sheet, found by
        // its tag.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        ExitBottomSheetFragment sheet = (ExitBottomSheetFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ExitBottomSheetFragment");
        assertTrue(sheet.getDialog().isShowing());
        // The sheet shows the same ad as the template.
        assertEquals(headline, text(sheet.requireView(), R.id.primary));
        sheet.requireView().findViewById(R.id.bt_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAdBackLeaves() {
        Main_QrCodeActivity activity = start(Main_QrCodeActivity.class);
        // With no ads.serve property there is no ad, so the template stays GONE and Back finishes
        // at once.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_native_small).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noFillInEeaWithoutConsentOffersResetThatGathersConsentAgain() {
        // GDPR applies and a fresh TC string is stored, yet with no ad served the template is
        // still VISIBLE, offering the reset button.
        prefs.edit().putInt("IABTCF_gdprApplies", 1)
                .putString("IABTCF_TCString", tcString(System.currentTimeMillis())).commit();
        Main_QrCodeActivity activity = start(Main_QrCodeActivity.class);
        View template = activity.findViewById(R.id.ad_native_small);
        assertEquals(View.VISIBLE, template.getVisibility());

        // The template's cta runs the same reset as AboutActivity with the same toast, removes the
        // stored TC string and gathers consent, after which ads may be requested.
        template.findViewById(R.id.cta).performClick();
        assertEquals("Consent Reset..", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("IABTCF_TCString"));
        assertTrue(UserMessagingPlatform.getConsentInformation(activity).canRequestAds());
    }

    @Test
    public void tcStringOlderThanAYearIsRemovedAtStartAFreshOneStays() {
        // 400 days old is removed by the first start. One 300 days old survives the second start.
        String old = tcString(System.currentTimeMillis() - 400 * DAY);
        prefs.edit().putString("IABTCF_TCString", old).commit();
        start(Main_QrCodeActivity.class);
        assertFalse(prefs.contains("IABTCF_TCString"));

        String fresh = tcString(System.currentTimeMillis() - 300 * DAY);
        prefs.edit().putString("IABTCF_TCString", fresh).commit();
        start(Main_QrCodeActivity.class);
        assertEquals(fresh, prefs.getString("IABTCF_TCString", null));
    }

    @Test
    public void qrCodeActivityResetConsentItemResetsAndGathersAgain() {
        prefs.edit().putString("IABTCF_TCString", tcString(System.currentTimeMillis())).commit();
        QrCodeActivity activity = start(QrCodeActivity.class);
        // Opens the menu, then clicks position 4 with id 4, which the test expects to be the
        // reset-consent item.
        activity.findViewById(R.id.menu).performClick();
        activity.powerMenu.getMenuListView().performItemClick(null, 4, 4);
        assertFalse(prefs.contains("IABTCF_TCString"));
        assertTrue(UserMessagingPlatform.getConsentInformation(activity).canRequestAds());
    }

    @Test
    public void adsNeedPurposeOneConsentAndGoogleConsentOrLegitimateInterestForTheRest() {
        Main_QrCodeActivity activity = start(Main_QrCodeActivity.class);
        // Written after start, so canShowAds must read the strings at call time. Purpose 1 and the
        // vendor at position 755 are consented and purposes 2, 7, 9, 10 are under legitimate
        // interest, but with no vendor legitimate interest yet, ads are refused.
        prefs.edit().putString("IABTCF_PurposeConsents", bits(1))
                .putString("IABTCF_VendorConsents", bits(755))
                .putString("IABTCF_PurposeLegitimateInterests", bits(2, 7, 9, 10)).commit();
        assertFalse(activity.canShowAds());
        // Adding the vendor's legitimate interest at position 755 allows ads.
        prefs.edit().putString("IABTCF_VendorLegitimateInterests", bits(755)).commit();
        assertTrue(activity.canShowAds());
        // Moving the vendor consent to position 754 leaves 755 without consent, so ads are refused
        // again.
        prefs.edit().putString("IABTCF_VendorConsents", bits(754)).commit();
        assertFalse(activity.canShowAds());
    }
}
