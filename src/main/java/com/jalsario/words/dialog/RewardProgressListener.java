/*
 * Ends the reward-bar animation by setting the dialog's counter text to toWins modulo 10 out of 10
 * and the bar to 100 per step, e.g. toWins 13 gives 3/10 at 300.
 */
package com.jalsario.words.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Locale;

public class RewardProgressListener extends AnimatorListenerAdapter {
    private final RewardProgressAnimator owner;

    public RewardProgressListener(RewardProgressAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.dialog.rewardCounter.setText(String.format(Locale.getDefault(), "%d/%d", owner.toWins % 10, 10));
        owner.dialog.rewardProgress.setProgress(100 * (owner.toWins % 10));
    }
}
