/*
 * Drives the dialog's rewardProgress bar from an integer ValueAnimator, reading the dialog through
 * a DialogWinHolder at each frame rather than holding it directly.
 */
package app.dialog;

import android.animation.ValueAnimator;

import com.jalsario.words.dialog.DialogWin;

public final class RewardProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final DialogWin.DialogWinHolder dialogHolder;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The holder is read again on every frame, so whichever dialog it points to at that moment
        // receives the value.
        dialogHolder.dialog.rewardProgress.setProgress((Integer) valueAnimator.getAnimatedValue());
    }

    public RewardProgressListener(DialogWin.DialogWinHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }
}
