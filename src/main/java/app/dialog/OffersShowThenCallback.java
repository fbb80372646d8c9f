/*
 * Runnable that scales the offers container from 0 to 1 over 400 ms, setting it visible at the
 * start. When the animation ends, it hands off to whichever stop callback it was built with.
 */
package app.dialog;

import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.dialog.DialogWin;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

/**
 * Same grow-in as OffersShowRunnable, but the caller supplies the AnimationListener.Stop attached to
 * it, so each caller decides what follows the offers appearing.
 */
public final class OffersShowThenCallback implements Runnable {
    public final DialogWin dialog;
    /**
     * Attached unchanged as the animation's stop listener; passing IdleStopListener or
     * NoOpStopListener ends the chain there.
     */
    public final AnimationListener.Stop stopListener;

    @Override
    public final void run() {
        AnimationBuilder builder = ViewAnimator.animate(dialog.offersContainer);
        ViewAnimator animation = builder.viewAnimator;
        animation.interpolator = new AccelerateInterpolator();
        animation.duration = 400L;
        // Visibility is switched on at start, so the container stays hidden until the first frame
        // is drawn at zero scale.
        animation.startListener = new OffersVisibleListener(dialog);
        animation.stopListener = stopListener;
        float[] scale = {0f, 1f};
        builder.property("scaleX", scale);
        builder.property("scaleY", scale);
        builder.start();
    }

    public OffersShowThenCallback(DialogWin dialog, AnimationListener.Stop stopListener) {
        this.dialog = dialog;
        this.stopListener = stopListener;
    }
}
