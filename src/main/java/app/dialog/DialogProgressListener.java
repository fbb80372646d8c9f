/*
 * Copies each frame of an integer ValueAnimator into the dialog's userProgressBar, so the bar
 * follows the animator's value.
 */
package app.dialog;

import android.animation.ValueAnimator;

import com.jalsario.words.dialog.DialogWin;

public final class DialogProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final DialogWin dialog;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast holds only for animators built with ofInt; a float animator would throw
        // ClassCastException here.
        dialog.userProgressBar.setProgress((Integer) valueAnimator.getAnimatedValue());
    }

    public DialogProgressListener(DialogWin dialog) {
        this.dialog = dialog;
    }
}
