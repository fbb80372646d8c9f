// Stand-in for Google Mobile Ads' AdListener of a banner: onAdFailedToLoad() load failed, onAdClicked() clicked.
package com.google.android.gms.ads;

/**
 * Only two callbacks; the SDK's AdListener also has onAdLoaded and onAdClosed.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }
}
