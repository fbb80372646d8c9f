/*
 * Starts the held game when its row is tapped, but only once GameDataManager reports its data
 * loaded; earlier taps do nothing. A started game is logged as an analytics event, then passed to
 * the fragment's gameListener.
 */
package app.fragment.listeners;

import android.view.View;

import com.jalsario.smart.word.search.fragment.ProgressFragmentNew;
import com.jalsario.words.model.Game;

import app.promo.AnalyticsEvent;
import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;

public final class GameStartClickListener implements View.OnClickListener {
    public final ProgressFragmentNew fragment;
    public final Game game;

    public GameStartClickListener(final ProgressFragmentNew fragment, final Game game) { this.fragment = fragment;
        this.game = game;
    }

    @Override public final void onClick(final View view) {
        if (GameDataManager.getInstance().isLoaded()) {
            AppHelper.logEvent(AnalyticsEvent.GameStartedProgress);
            fragment.gameListener.onGameStarted(game);
        }
    }
}
