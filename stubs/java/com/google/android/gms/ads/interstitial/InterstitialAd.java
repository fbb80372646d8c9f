// Stand-in for Google Mobile Ads' InterstitialAd: a show reports shown, then dismissed, to the callback
// set with setFullScreenContentCallback().
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.AdsMainThread;

public class InterstitialAd {
    public FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        AdsMainThread.handler.post(() -> {
            FullScreenContentCallback shown = callback;
            if (shown != null) {
                shown.onAdShowedFullScreenContent();
                // Dismissed comes at once here; the SDK waits until the user closes the ad.
                shown.onAdDismissedFullScreenContent();
            }
        });
    }
}
