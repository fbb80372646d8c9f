/*
 * Starts spinning only from state 0, and moving to state 1 makes a second run do nothing. The
 * spinner turns through 360 degrees every 500 ms at constant speed, restarting without end.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.jalsario.words.dialog.DialogCasino;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public final class CasinoSpinStarter implements Runnable {
    public final DialogCasino dialog;

    public CasinoSpinStarter(DialogCasino dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (dialog.state == 0) {
            dialog.state = 1;
            AnimationBuilder builder = ViewAnimator.animate(dialog.spinner);
            builder.viewAnimator.duration = 500L;
            LinearInterpolator interpolator = new LinearInterpolator();
            ViewAnimator animator = builder.viewAnimator;
            animator.interpolator = interpolator;
            animator.repeatMode = ValueAnimator.RESTART;
            animator.repeatCount = ValueAnimator.INFINITE;
            builder.property("rotation", 0.0F, 360.0F);
            // The animator is kept so the dismiss handler can cancel it; the button reveal is
            // posted two seconds later on the dialog's root view.
            dialog.animator = builder.start();
            dialog.root.postDelayed(new CasinoButtonRevealer(dialog), 2000L);
        }
    }
}
