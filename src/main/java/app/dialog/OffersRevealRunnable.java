/*
 * Grows the offers container from zero to full scale in 400 ms with acceleration.
 * OffersShowStartListener makes it visible at the start, and DialogCloseStopListener reports
 * onOffersShown at the end.
 */
package app.dialog;

import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.dialog.DialogWin;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

/**
 * Same grow-in as OffersEnterRunnable, but the AnimationListener.Stop is set through
 * builder.viewAnimator after the scale values instead of before.
 */
public final class OffersRevealRunnable implements Runnable {
    public final DialogWin dialog;

    @Override
    public final void run() {
        AnimationBuilder builder = ViewAnimator.animate(dialog.offersContainer);
        ViewAnimator animation = builder.viewAnimator;
        animation.interpolator = new AccelerateInterpolator();
        animation.duration = 400L;
        animation.startListener = new OffersShowStartListener(dialog);
        float[] scale = {0f, 1f};
        builder.property("scaleX", scale);
        builder.property("scaleY", scale);
        // This writes to the same ViewAnimator held in the animation variable above, before start
        // is called.
        builder.viewAnimator.stopListener = new DialogCloseStopListener(dialog);
        builder.start();
    }

    public OffersRevealRunnable(DialogWin dialog) {
        this.dialog = dialog;
    }
}
