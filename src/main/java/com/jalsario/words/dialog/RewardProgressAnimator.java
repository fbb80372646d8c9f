package com.jalsario.words.dialog;

import android.animation.ValueAnimator;

public class RewardProgressAnimator implements Runnable {
    final DialogWin dialog;
    final int fromGems;
    final int toGems;

    public RewardProgressAnimator(DialogWin dialog, int fromGems, int toGems) {
        this.dialog = dialog;
        this.fromGems = fromGems;
        this.toGems = toGems;
    }

    @Override
    public void run() {

        // Despite the names, these are win counters. %10*100 maps them to 0..900 on the bar, for
        // example 6 and 7 give 600 and 700.
        ValueAnimator progressAni = ValueAnimator.ofInt(fromGems % 10 * 100, toGems % 10 * 100);
        progressAni.setDuration(800);
        progressAni.addUpdateListener(valueAnimator -> dialog.rewardProgress.setProgress((int) valueAnimator.getAnimatedValue()));
        progressAni.addListener(new RewardProgressListener(this));
        progressAni.start();

    }
}
