/*
 * Starts the looping tutorial hand animation. The hand follows the given path for 1200 ms per
 * cycle and restarts forever, fading in at the start of each cycle and out at the end, and the
 * running animator is kept in tutorialAnimator.
 */
package app.game.listeners;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalsario.words.activity.BaseGameActivity;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public final class TutorialHandAnimationRunnable implements Runnable {

    public final BaseGameActivity activity;
    public final Path path;
    public final int offset;

    @Override
    public final void run() {
        // Shifts the path up by the hand's height and then down by offset; for example, a height
        // of 80 and an offset of 20 move every point by -60. The Path is changed in place, so
        // running this twice shifts it twice.
        this.path.offset(0.0f, (float) (-this.activity.tutorialHand.getHeight()) + (float) this.offset);
        AnimationBuilder builder = ViewAnimator.animate(this.activity.tutorialHand);
        ViewAnimator animator = builder.viewAnimator;
        animator.duration = 1200L;
        animator.repeatCount = ValueAnimator.INFINITE;
        animator.repeatMode = ValueAnimator.RESTART;
        builder.viewAnimator.interpolator = new AccelerateDecelerateInterpolator();
        AnimationBuilder pathBuilder = builder.path(this.path);
        // The 12 alpha values are spaced evenly over each cycle, so the hand fades in over the
        // first eleventh, stays opaque, and fades out over the last eleventh.
        pathBuilder.property("alpha", 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
        // The animation repeats forever, so this stored reference is the only handle for stopping
        // it.
        this.activity.tutorialAnimator = pathBuilder.start();
    }

    public TutorialHandAnimationRunnable(BaseGameActivity activity, Path path, int offset) {
        this.activity = activity;
        this.path = path;
        this.offset = offset;
    }
}
