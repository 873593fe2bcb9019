/*
 * Shows the app version and offers two actions: opening the app's store page to rate it, and
 * resetting the ads consent. After a reset, consent is gathered again straight away. openStorePage
 * is static so the scanners' and history's rate buttons share it.
 */
package com.soldavia.qrcodescanner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.soldavia.qrcodescanner.databinding.ActivityAboutBinding;
import com.soldavia.wifiqrcodepasswordconnect.BuildConfig;

import me.drakeet.support.toast.ToastCompat;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding b = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        b.version.setText("Version " + BuildConfig.VERSION_NAME);
        b.ratefab.setOnClickListener(v -> openStorePage(this));
        b.resetads.setOnClickListener(v -> {
            GoogleMobileAdsConsentManager consentManager = new GoogleMobileAdsConsentManager(this);
            // Reset clears the stored consent, so the gatherConsent that follows asks afresh. Any
            // error it reports goes to the empty listener and is dropped.
            consentManager.ResetConsent();
            ToastCompat.makeText(this, "Consent Reset..", Toast.LENGTH_SHORT).show();
            consentManager.gatherConsent(error -> {
            });
        });
    }

    // The app's store page, as the scanners' "Rate me" opens it.
    static void openStorePage(Activity activity) {
        try {
            // The market: scheme needs a store app. Without one, startActivity throws
            // ActivityNotFoundException, and the web address for the same package goes to
            // Main_QrCodeActivity.viewInBrowser instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            Main_QrCodeActivity.viewInBrowser(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        }
    }
}
