// Stand-in for Google Mobile Ads' status used when initialization is unavailable for a session.
package com.google.android.gms.internal.ads;

public class UnavailableInitializationStatus {
    public UnavailableInitializationStatus(MobileAdsSettingManager manager) {
    }
}
