/*
 * Load callback for the cross-promo interstitial. Both methods are empty, and the constructor
 * argument is not stored.
 */
package app.promo.ads;

import com.jalsario.crosspromo.InterstitialAdLoadCallback;

public class NoOpInterstitialLoadCallback implements InterstitialAdLoadCallback {

    public NoOpInterstitialLoadCallback(InterstitialAdManager listener) {
    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onFailedToLoad() {

    }
}
