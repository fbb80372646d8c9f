// Stand-in for Google Mobile Ads' rewarded load listener: hands the loaded ad or the error to the
// caller's callback.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedLoadListener {
    private final RewardedAdLoadCallback callback;
    private final RewardedAdImpl ad;

    public RewardedLoadListener(RewardedAdLoadCallback callback, RewardedAdImpl ad) {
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
