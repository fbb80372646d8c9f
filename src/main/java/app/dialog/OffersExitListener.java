/*
 * When a prior animation stops, waits one second and then shrinks the offers container to zero
 * over 400 ms. Once the shrink ends, ChooseGiftInflater takes over as its stop callback.
 */
package app.dialog;

import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.dialog.DialogWin;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

public final class OffersExitListener implements AnimationListener.Stop {
    public final DialogWin dialog;

    @Override
    public final void onStop() {
        AnimationBuilder builder = ViewAnimator.animate(dialog.offersContainer);
        ViewAnimator animation = builder.viewAnimator;
        animation.interpolator = new AccelerateInterpolator();
        // The 1000 ms delay leaves the offers on screen for a moment before they collapse.
        animation.startDelay = 1000L;
        animation.duration = 400L;
        float[] scale = {1f, 0f};
        builder.property("scaleX", scale);
        builder.property("scaleY", scale);
        builder.viewAnimator.stopListener = new ChooseGiftInflater(dialog);
        builder.start();
    }

    public OffersExitListener(DialogWin dialog) {
        this.dialog = dialog;
    }
}
