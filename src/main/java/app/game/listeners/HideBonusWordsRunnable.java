/*
 * Slides the bonus-words panel out over 300 ms with an accelerate-decelerate curve and then hides
 * it through BonusWordsStopListener. BonusWordsHideScheduler posts this runnable three seconds
 * after the show animation stops.
 */
package app.game.listeners;

import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalsario.words.activity.BaseGameActivity;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public final class HideBonusWordsRunnable implements Runnable {

    public final BaseGameActivity activity;

    @Override
    public final void run() {
        AnimationBuilder builder = ViewAnimator.animate(activity.bonusWordsRoot);
        builder.viewAnimator.duration = 300L;
        builder.viewAnimator.interpolator = new AccelerateDecelerateInterpolator();
        // The target is the current offset plus the panel height, so the panel moves down by its
        // own height; for example, an offset of 0 and a height of 120 px ends at 120.
        builder.property("translationY", activity.bonusWordsRoot.getTranslationY() + activity.bonusWordsRoot.getHeight());
        builder.viewAnimator.stopListener = new BonusWordsStopListener(activity);
        builder.start();
    }

    public HideBonusWordsRunnable(BaseGameActivity activity) {
        this.activity = activity;
    }
}
