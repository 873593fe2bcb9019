// Stand-in for the User Messaging Platform (Google's consent service), which no registry here serves: only what the project calls.
// The state lives on the device, in the default SharedPreferences where a consent platform also
// keeps the IAB TCF values (IABTCF_*). With no consent service to ask, an update finds nothing
// to ask for: the status becomes NOT_REQUIRED (1) and ads may be requested. reset() clears the
// status (back to UNKNOWN, 0) and the IABTCF_* values.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ConsentInformation {
    private static final String STATUS = "ump_consent_status";
    private static final int UNKNOWN = 0;
    private static final int NOT_REQUIRED = 1;
    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        prefs.edit().putInt(STATUS, NOT_REQUIRED).apply();
        success.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return prefs.getInt(STATUS, UNKNOWN);
    }

    public boolean canRequestAds() {
        return getConsentStatus() == NOT_REQUIRED;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    public void reset() {
        SharedPreferences.Editor editor = prefs.edit().remove(STATUS);
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("IABTCF_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED, REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
