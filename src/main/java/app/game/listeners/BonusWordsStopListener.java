/*
 * Stop listener attached by HideBonusWordsRunnable. When the slide-out ends, it sets the
 * bonus-words panel to INVISIBLE, so the panel is no longer drawn but keeps its layout space.
 */
package app.game.listeners;

import android.view.View;

import com.jalsario.words.activity.BaseGameActivity;

import com.github.florent37.viewanimator.AnimationListener;

public final class BonusWordsStopListener implements AnimationListener.Stop {

    public final BaseGameActivity activity;

    @Override
    public final void onStop() {
        this.activity.bonusWordsRoot.setVisibility(View.INVISIBLE);
    }

    public BonusWordsStopListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
