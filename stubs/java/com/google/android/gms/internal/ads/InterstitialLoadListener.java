// Stand-in for Google Mobile Ads' interstitial load listener: hands the loaded ad or the error to the
// caller's callback.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadListener<T> {
    private final InterstitialAdLoadCallback callback;
    private final T ad;

    public InterstitialLoadListener(InterstitialAdLoadCallback callback, T ad) {
        this.callback = callback;
        this.ad = ad;
    }

    public void onAdFailedToLoad(LoadAdError error) {
        callback.onAdFailedToLoad(error);
    }

    public void onAdLoaded() {
        callback.onAdLoaded(ad);
    }
}
