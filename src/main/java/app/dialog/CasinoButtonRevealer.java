/*
 * Grows the casino button from zero to full size over 500 ms, with CasinoButtonShowListener making
 * it visible as the animation starts; CasinoSpinStarter posts this runnable two seconds after the
 * spin begins.
 */
package app.dialog;

import com.jalsario.words.dialog.DialogCasino;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public final class CasinoButtonRevealer implements Runnable {
    public final DialogCasino dialog;

    public CasinoButtonRevealer(DialogCasino dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        AnimationBuilder builder = ViewAnimator.animate(dialog.casinoBtn);
        ViewAnimator animator = builder.viewAnimator;
        animator.duration = 500L;
        animator.startListener = new CasinoButtonShowListener(dialog);
        float[] scale = {0.0F, 1.0F};
        builder.property("scaleX", scale);
        builder.property("scaleY", scale);
        builder.start();
    }
}
