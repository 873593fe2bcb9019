// Stand-in for Google Mobile Ads, an ad service that no registry here serves: only what the project calls.
// QrCodeActivity only declares a field of this type.
package com.google.android.gms.ads;

public class AdView {
}
