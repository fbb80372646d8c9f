/*
 * Stop listener for the bonus-words show animation. When that animation ends, it posts a
 * HideBonusWordsRunnable on the panel to run after 3000 ms, so the panel stays up for three
 * seconds.
 */
package app.game.listeners;

import com.jalsario.words.activity.BaseGameActivity;

import com.github.florent37.viewanimator.AnimationListener;

public final class BonusWordsHideScheduler implements AnimationListener.Stop {

    public final BaseGameActivity activity;

    @Override
    public final void onStop() {
        this.activity.bonusWordsRoot.postDelayed(new HideBonusWordsRunnable(this.activity), 3000L);
    }

    public BonusWordsHideScheduler(BaseGameActivity activity) {
        this.activity = activity;
    }
}
