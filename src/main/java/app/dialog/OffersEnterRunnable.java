/*
 * Grows the dialog's offers container from zero to full size over 400 ms with an accelerating
 * curve. The container is made visible as the animation starts, and when it ends the dialog is
 * told through onOffersShown.
 */
package app.dialog;

import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.dialog.DialogWin;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public final class OffersEnterRunnable implements Runnable {
    public final DialogWin dialog;

    @Override
    public final void run() {
        AnimationBuilder builder = ViewAnimator.animate(dialog.offersContainer);
        ViewAnimator animation = builder.viewAnimator;
        animation.interpolator = new AccelerateInterpolator();
        animation.duration = 400L;
        animation.startListener = new OffersStartListener(dialog);
        animation.stopListener = new DialogCloseStopListener(dialog);
        // One array serves both axes so the container scales uniformly about its pivot.
        float[] scale = {0f, 1f};
        builder.property("scaleX", scale);
        builder.property("scaleY", scale);
        builder.start();
    }

    public OffersEnterRunnable(DialogWin dialog) {
        this.dialog = dialog;
    }
}
