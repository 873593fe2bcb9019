// Stand-in for the User Messaging Platform (Google's consent service), which no registry here serves: only what the project calls.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
