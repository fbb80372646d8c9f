// Stand-in for Google Mobile Ads' remote ad manager: a load succeeds on the main thread, or fails with
// "No fill." while a test has set loadsFail (to reach the cross-promotion fallback).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

public class RemoteAdManager {
    // Set only by a test.
    public static boolean loadsFail;

    public void destroy() throws RemoteException {
    }

    // interstitial load
    public void loadInterstitial(AdRequestParcel request, InterstitialLoadListener<?> callback) throws RemoteException {
        AdsMainThread.handler.post(() -> {
            if (loadsFail) {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                callback.onAdLoaded();
            }
        });
    }

    // rewarded load
    public void loadRewarded(AdRequestParcel request, RewardedLoadListener callback) throws RemoteException {
        AdsMainThread.handler.post(() -> {
            if (loadsFail) {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                callback.onAdLoaded();
            }
        });
    }
}
