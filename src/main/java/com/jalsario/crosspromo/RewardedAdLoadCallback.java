/*
 * Callback pair reporting whether a rewarded ad finished loading or failed.
 */
package com.jalsario.crosspromo;

public interface RewardedAdLoadCallback {

    void onLoaded();

    void onFailedToLoad();
}
