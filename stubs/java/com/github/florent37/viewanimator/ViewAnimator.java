// Stand-in for ViewAnimator (com.github.florent37.viewanimator.ViewAnimator): runs the builders'
// property animators together in one AnimatorSet, then the next ViewAnimator of the chain.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    final List<AnimationBuilder> builders = new ArrayList<>();
    /** duration in ms */
    public long duration = 3000L;
    /** start delay in ms */
    public long startDelay = 0L;
    public Interpolator interpolator;
    /** repeat count */
    public int repeatCount = 0;
    /** repeat mode */
    public int repeatMode = ValueAnimator.RESTART;
    public AnimationListener.Start startListener;
    public AnimationListener.Stop stopListener;
    /** previous and next ViewAnimator of the chain */
    public ViewAnimator prev;
    public ViewAnimator next;
    AnimatorSet set;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addAnimationBuilder(views);
    }

    public AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        builders.add(builder);
        return builder;
    }

    void start() {
        if (prev != null) {
            prev.start();
            return;
        }
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : builders) {
            animators.addAll(builder.animators);
        }
        for (Animator animator : animators) {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).setRepeatCount(repeatCount);
                ((ValueAnimator) animator).setRepeatMode(repeatMode);
            }
        }
        set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.setStartDelay(startDelay);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        set.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled step neither reports a stop nor goes on to the next one.
                if (cancelled) {
                    return;
                }
                if (stopListener != null) {
                    stopListener.onStop();
                }
                if (next != null) {
                    next.prev = null;
                    next.start();
                }
            }
        });
        set.start();
    }

    /** Cancels the running step and the rest of the chain; no stop listener runs. */
    public void cancel() {
        ViewAnimator next = this.next;
        this.next = null;
        if (set != null) {
            set.cancel();
        }
        if (next != null) {
            next.cancel();
        }
    }
}
