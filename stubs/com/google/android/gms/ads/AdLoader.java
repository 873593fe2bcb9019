// Stand-in for Google Mobile Ads, an ad service that no registry here serves: only what the project calls.
// There is no ad server: each load answers, posted on the main looper like a real asynchronous
// load, with onAdFailedToLoad and error code 3 (no fill), unless the Java system property
// ads.serve is "true"; then it hands a native ad with plain test text to the forNativeAd listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener adListener;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;

    private AdLoader(Builder builder) {
        adListener = builder.adListener;
        nativeAdListener = builder.nativeAdListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Boolean.getBoolean("ads.serve")) {
                nativeAdListener.onNativeAdLoaded(new NativeAd("Test ad: Wi-Fi tools", "A test ad body text.",
                        "Install", new ColorDrawable(Color.BLUE), 4.5));
            } else {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public static class Builder {
        private AdListener adListener;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
