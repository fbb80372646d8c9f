/*
 * Mirrors each frame of the level-up refill animator into the progress bar, reaching the dialog
 * through the LevelUpAnimationListener that created it.
 */
package app.dialog;

import android.animation.ValueAnimator;

public final class LevelUpProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final LevelUpAnimationListener levelUp;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        levelUp.dialog.userProgressBar.setProgress((Integer) valueAnimator.getAnimatedValue());
    }

    public LevelUpProgressListener(LevelUpAnimationListener levelUp) {
        this.levelUp = levelUp;
    }
}
