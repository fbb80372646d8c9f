/*
 * Handles the unlock control on odd-styled game rows. It logs an analytics event and then hands
 * the bound game to the listener of the fragment held by the GamesCallback, the same path the
 * even-row handler takes.
 */
package ui.list.click;

import android.view.View;

import com.jalsario.smart.word.search.adapter.delegates.GamesRestyleOddDelegate;
import com.jalsario.smart.word.search.fragment.GamesFragment;
import com.jalsario.words.model.Game;
import com.jalsario.words.model.GameListItem;

import app.wordgame.AppHelper;
import app.promo.AnalyticsEvent;
import ui.list.adapter.GamesAdapter;

/**
 * Shows the unlock dialog for the bound game. The click is dropped when getAdapterPosition() is negative, there is
 * no listener or no item.
 */
public final class GamesOddUnlockListener implements View.OnClickListener {
    public final GamesRestyleOddDelegate delegate;
    public final GamesRestyleOddDelegate.GameViewHolder viewHolder;

    public GamesOddUnlockListener(GamesRestyleOddDelegate delegate, GamesRestyleOddDelegate.GameViewHolder viewHolder) {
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
                    // The delegate's listener must be a GamesFragment.GamesCallback, and
                    // callback.fragment.listener must be non-null, or this click throws.
                    GamesFragment.GamesCallback callback = (GamesFragment.GamesCallback) listener;
                    // Logging comes first, so the event is recorded before the selection call
                    // runs.
                    AppHelper.logEvent(AnalyticsEvent.UnlockDialog1StartedMain);
                    // 0 is the second argument here, while the progress screen's unlock path
                    // passes 1.
                    callback.fragment.listener.onGameSelected(game, 0);
                }
            }
        }
    }
}
