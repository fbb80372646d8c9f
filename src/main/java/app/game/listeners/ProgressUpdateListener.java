/*
 * Animator update listener that writes each animated value into the toolbar's bonus progress bar.
 * The cast unboxes an Integer, so the animator must produce int values.
 */
package app.game.listeners;

import android.animation.ValueAnimator;

import com.jalsario.words.activity.BaseGameActivity;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final BaseGameActivity activity;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.activity.bonusToolbarProgress.setProgress((int) valueAnimator.getAnimatedValue());
    }

    public ProgressUpdateListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
