/*
 * On tap, logs the UnlockDialog1StartedProgress event and then calls onGameSelected on the
 * fragment's gameListener with the held game and 1; no loaded-data check is made first.
 */
package app.fragment.listeners;

import android.view.View;

import com.jalsario.smart.word.search.fragment.ProgressFragmentNew;
import com.jalsario.words.model.Game;

import app.promo.AnalyticsEvent;
import app.wordgame.AppHelper;

public final class UnlockDialogStartListener implements View.OnClickListener {
    public final ProgressFragmentNew fragment;
    public final Game game;

    public UnlockDialogStartListener(final ProgressFragmentNew fragment, final Game game) { this.fragment = fragment;
        this.game = game;
    }

    @Override public final void onClick(final View view) {
        AppHelper.logEvent(AnalyticsEvent.UnlockDialog1StartedProgress);
        fragment.gameListener.onGameSelected(game, 1);
    }
}
