/*
 * Grow-in step posted by OffersInflateListener. It scales the freshly filled offers container from
 * 0 to 1 over 400 ms and makes it visible as the animation starts. When the animation finishes,
 * DialogCloseStopListener calls onOffersShown.
 */
package app.dialog;

import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.dialog.DialogWin;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public final class OffersShowRunnable implements Runnable {
    public final DialogWin dialog;

    @Override
    public final void run() {
        AnimationBuilder builder = ViewAnimator.animate(dialog.offersContainer);
        ViewAnimator animation = builder.viewAnimator;
        // AccelerateInterpolator starts slowly and speeds up toward full size.
        animation.interpolator = new AccelerateInterpolator();
        animation.duration = 400L;
        animation.startListener = new OffersShowListener(dialog);
        animation.stopListener = new DialogCloseStopListener(dialog);
        float[] scale = {0f, 1f};
        builder.property("scaleX", scale);
        builder.property("scaleY", scale);
        builder.start();
    }

    public OffersShowRunnable(DialogWin dialog) {
        this.dialog = dialog;
    }
}
