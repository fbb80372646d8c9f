/*
 * Runnable posted by DialogWin.showRewardProgress that animates the dialog's reward bar over 800
 * ms from the previous win count to the new one, leaving the final text and bar values to
 * RewardProgressListener.
 */
package com.jalsario.words.dialog;

import android.animation.ValueAnimator;

public class RewardProgressAnimator implements Runnable {
    final DialogWin dialog;
    final int fromWins;
    final int toWins;

    public RewardProgressAnimator(DialogWin dialog, int fromWins, int toWins) {
        this.dialog = dialog;
        this.fromWins = fromWins;
        this.toWins = toWins;
    }

    @Override
    public void run() {

        // These are win counters. %10*100 maps them to 0..900 on the bar, for
        // example 6 and 7 give 600 and 700.
        ValueAnimator progressAni = ValueAnimator.ofInt(fromWins % 10 * 100, toWins % 10 * 100);
        progressAni.setDuration(800);
        progressAni.addUpdateListener(valueAnimator -> dialog.rewardProgress.setProgress((int) valueAnimator.getAnimatedValue()));
        // On end the listener snaps text and bar to toWins.
        progressAni.addListener(new RewardProgressListener(this));
        progressAni.start();

    }
}
