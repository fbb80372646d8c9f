// Stand-in for Google Mobile Ads' interstitial ad implementation: adManager is its remote ad manager.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialAdImpl extends InterstitialAd {
    public final RemoteAdManager adManager = new RemoteAdManager();

    public InterstitialAdImpl(Context context, String adUnitId) {
    }
}
