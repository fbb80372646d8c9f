/*
 * Callbacks for showing a rewarded ad, including the user cancelling and the reward itself.
 */
package com.jalsario.crosspromo;

public interface RewardedAdShowCallback {

    void onAdOpened();

    void onAdFailedToShow();

    void onUserCanceled();

    void onClick();

    void onReward();

    void onAdClosed();
}
