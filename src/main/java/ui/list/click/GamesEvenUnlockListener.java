/*
 * Handles the unlock control on even-styled game rows. Unlike the open handler, it logs an
 * analytics event and then asks the fragment's own listener, reached through the GamesCallback, to
 * select the game.
 */
package ui.list.click;

import android.view.View;

import com.jalsario.smart.word.search.adapter.delegates.GamesRestyleEvenDelegate;
import com.jalsario.smart.word.search.fragment.GamesFragment;
import com.jalsario.words.model.Game;
import com.jalsario.words.model.GameListItem;

import app.wordgame.AppHelper;
import app.promo.AnalyticsEvent;
import ui.list.adapter.GamesAdapter;

/**
 * Shows the unlock dialog for the bound game, after the same checks on getAdapterPosition(), listener and item as
 * the open listener.
 */
public final class GamesEvenUnlockListener implements View.OnClickListener {
    public final GamesRestyleEvenDelegate delegate;
    public final GamesRestyleEvenDelegate.GameViewHolder viewHolder;

    public GamesEvenUnlockListener(GamesRestyleEvenDelegate delegate, GamesRestyleEvenDelegate.GameViewHolder viewHolder) {
        this.delegate = delegate;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (viewHolder.getAdapterPosition() >= 0) {
            GamesAdapter.GamesListener listener = delegate.listener;
            if (listener != null) {
                GameListItem item = viewHolder.gameItem;
                if (item != null) {
                    Game game = item.getGame();
                    // The cast needs the delegate's listener to be a GamesFragment.GamesCallback,
                    // and its fragment must have a non-null listener for the call below.
                    GamesFragment.GamesCallback callback = (GamesFragment.GamesCallback) listener;
                    // The event is logged before the selection call, so it is recorded even if
                    // that call fails.
                    AppHelper.logEvent(AnalyticsEvent.UnlockDialog1StartedMain);
                    // 0 is passed as the second argument, where ProgressClickListener passes 1 on
                    // its unlock path.
                    callback.fragment.listener.onGameSelected(game, 0);
                }
            }
        }
    }
}
