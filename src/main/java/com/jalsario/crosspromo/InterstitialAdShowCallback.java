/*
 * Callbacks for the stages of showing an interstitial ad: opened, failed to show, clicked and
 * closed.
 */
package com.jalsario.crosspromo;

public interface InterstitialAdShowCallback {

    void onAdOpened();

    void onAdFailedToShow();

    void onClick();

    void onAdClosed();
}
