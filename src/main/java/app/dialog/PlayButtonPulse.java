package app.dialog;

import com.jalsario.words.dialog.DialogWin;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

/**
 * Scales the play button in from zero, then chains a step that bumps it to 1.1 and back.
 */
public final class PlayButtonPulse implements Runnable {
    public final DialogWin dialog;

    @Override
    public final void run() {
        AnimationBuilder builder = ViewAnimator.animate(dialog.play);
        ViewAnimator animation = builder.viewAnimator;
        animation.duration = 500L;
        animation.startListener = new PlayButtonShowListener(dialog);
        float[] scale = {0f, 1f};
        builder.property("scaleX", scale);
        builder.property("scaleY", scale);
        // chain a pulse of the same button after it has appeared
        ViewAnimator previous = builder.viewAnimator;
        ViewAnimator next = new ViewAnimator();
        previous.next = next;
        next.prev = previous;
        AnimationBuilder pulse = next.addAnimationBuilder(dialog.play);
        pulse.viewAnimator.duration = 300L;
        pulse.property("scaleY", 1f, 1.1f, 1f);
        pulse.property("scaleX", 1f, 1.1f, 1f);
        // Only pulse.start() is called here; builder.start() is never called for the first step.
        pulse.start();
    }

    public PlayButtonPulse(DialogWin dialog) {
        this.dialog = dialog;
    }
}
