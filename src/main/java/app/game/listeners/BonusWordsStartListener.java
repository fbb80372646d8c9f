/*
 * Start listener that makes the bonus-words panel visible as soon as its animation begins, so the
 * view is drawn while it moves; BonusWordsStopListener hides it again.
 */
package app.game.listeners;

import android.view.View;

import com.jalsario.words.activity.BaseGameActivity;

import com.github.florent37.viewanimator.AnimationListener;

public final class BonusWordsStartListener implements AnimationListener.Start {

    public final BaseGameActivity activity;

    @Override
    public final void onStart() {
        this.activity.bonusWordsRoot.setVisibility(View.VISIBLE);
    }

    public BonusWordsStartListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
