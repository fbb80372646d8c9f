/*
 * Callback pair reporting whether an interstitial ad finished loading or failed.
 */
package com.jalsario.crosspromo;

public interface InterstitialAdLoadCallback {

    void onLoaded();

    void onFailedToLoad();
}
