// Stand-in for Google Mobile Ads' rewarded ad implementation: its remote ad manager and the context.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdImpl extends RewardedAd {
    public final RemoteAdManager adManager = new RemoteAdManager();
    public final Context context;

    public RewardedAdImpl(Context context, String adUnitId) {
        this.context = context;
    }
}
