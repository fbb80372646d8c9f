/*
 * Sets the dialog's userProgressBar to each value of an integer ValueAnimator, so an animator can
 * fill the bar smoothly frame by frame.
 */
package app.dialog;

import android.animation.ValueAnimator;

import com.jalsario.words.dialog.DialogWin;

public final class UserProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final DialogWin dialog;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        dialog.userProgressBar.setProgress((Integer) valueAnimator.getAnimatedValue());
    }

    public UserProgressListener(DialogWin dialog) {
        this.dialog = dialog;
    }
}
