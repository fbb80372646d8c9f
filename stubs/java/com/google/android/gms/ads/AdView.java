// Stand-in for Google Mobile Ads' AdView (banner): a load succeeds and shows nothing, or reports the
// failure to its listener when a test makes loads fail (RemoteAdManager.loadsFail).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.BannerAdCore;
import com.google.android.gms.internal.ads.RemoteAdManager;
import com.google.android.gms.internal.ads.AdsMainThread;

public class AdView extends FrameLayout {
    public final BannerAdCore core = new BannerAdCore();
    public String adUnitId;
    public AdSize adSize;
    public AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        AdsMainThread.handler.post(() -> {
            if (RemoteAdManager.loadsFail) {
                if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
                }
            } else {
                // A successful load tells the listener nothing here, unlike the Mobile Ads SDK,
                // which calls onAdLoaded().
                core.adManager = new RemoteAdManager();
            }
        });
    }
}
