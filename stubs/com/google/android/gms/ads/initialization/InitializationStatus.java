// Stand-in for Google Mobile Ads, an ad service that no registry here serves: only what the project calls.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
