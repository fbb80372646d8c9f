// Stand-in for Google Mobile Ads' RewardedAd: a show reports shown, tells the caller's listener that
// the reward was earned, then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.AdsMainThread;

public class RewardedAd {
    public FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        AdsMainThread.handler.post(() -> {
            FullScreenContentCallback shown = callback;
            if (shown != null) {
                shown.onAdShowedFullScreenContent();
            }
            // Every show grants the reward at once; the SDK grants it only after the user watches.
            rewardListener.onUserEarnedReward();
            if (shown != null) {
                shown.onAdDismissedFullScreenContent();
            }
        });
    }
}
