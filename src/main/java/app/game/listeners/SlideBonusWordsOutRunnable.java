/*
 * Moves the bonus-words panel down by its own height in 10 ms, which amounts to an immediate jump
 * out of its resting place.
 */
package app.game.listeners;

import com.jalsario.words.activity.BaseGameActivity;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public final class SlideBonusWordsOutRunnable implements Runnable {

    public final BaseGameActivity activity;

    @Override
    public final void run() {
        AnimationBuilder builder = ViewAnimator.animate(this.activity.bonusWordsRoot);
        builder.viewAnimator.duration = 10L;
        // The target here is an absolute translation equal to the height, while
        // HideBonusWordsRunnable adds the height to the current offset; for example, a height of
        // 120 px always ends at 120.
        builder.property("translationY", this.activity.bonusWordsRoot.getHeight());
        builder.start();
    }

    public SlideBonusWordsOutRunnable(BaseGameActivity activity) {
        this.activity = activity;
    }
}
