// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: onAdFailedToLoad() load failed, onAdLoaded() loaded (the ad).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(Object interstitialAd) {
    }
}
