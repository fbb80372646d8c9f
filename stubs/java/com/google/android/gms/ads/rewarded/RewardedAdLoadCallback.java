// Stand-in for Google Mobile Ads' RewardedAdLoadCallback: onAdFailedToLoad() load failed, onAdLoaded() loaded (the ad).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(Object rewardedAd) {
    }
}
