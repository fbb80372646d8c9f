/*
 * Handles taps on progress rows and branches on the user's unlocked game ids. An unlocked game is
 * started through the fragment's game listener, while a locked one opens the unlock dialog. Both
 * paths log an analytics event and need the delegate's listener to be a ProgressDelegateListener.
 */
package ui.list.click;

import android.view.View;

import com.jalsario.smart.word.search.adapter.delegates.ProgressDelegate;
import com.jalsario.words.model.Game;

import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.promo.AnalyticsEvent;
import app.promo.SoundManager;
import app.fragment.listeners.ProgressDelegateListener;

public final class ProgressClickListener implements View.OnClickListener {
    public final ProgressDelegate delegate;
    public final ProgressDelegate.ProgressViewHolder viewHolder;

    public ProgressClickListener(ProgressDelegate delegate, ProgressDelegate.ProgressViewHolder viewHolder) {
        this.delegate = delegate;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (viewHolder.getAdapterPosition() >= 0 && delegate.listener != null && viewHolder.game != null) {
            GameDataManager dataManager = GameDataManager.getInstance();
            int id = viewHolder.game.getId();
            // For example, if the unlocked ids contain 3, a row for game 3 takes this branch and a
            // row for game 5 takes the else branch.
            if (dataManager.getUser().getUnlockedGameIds().contains(id)) {
                ProgressDelegate.ProgressListener listener = delegate.listener;
                Game game = viewHolder.game;
                ProgressDelegateListener progressListener = (ProgressDelegateListener) listener;
                // The tap sound plays even when data is not loaded; in that case the game does not
                // start and no event is logged.
                SoundManager.playSound(SoundManager.SoundEffect.TAP);
                if (GameDataManager.getInstance().isLoaded()) {
                    AppHelper.logEvent(AnalyticsEvent.GameStartedProgress);
                    progressListener.fragment.gameListener.onGameStarted(game);
                }
            } else {
                ProgressDelegate.ProgressListener listener = delegate.listener;
                Game game = viewHolder.game;
                ProgressDelegateListener progressListener = (ProgressDelegateListener) listener;
                // No tap sound plays on this path.
                AppHelper.logEvent(AnalyticsEvent.UnlockDialog1StartedProgress);
                // 1 is passed here, where the games list's unlock handlers pass 0.
                progressListener.fragment.gameListener.onGameSelected(game, 1);
            }
        }
    }
}
