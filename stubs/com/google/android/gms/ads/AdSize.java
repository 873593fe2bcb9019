// Stand-in for Google Mobile Ads, an ad service that no registry here serves: only what the project calls.
// QrCodeActivity names this in a method it never calls.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
