/*
 * Handles clicks that open a game from an even-styled game row. The listener is read from the
 * delegate and the game from the view holder when the click happens, not when the handler is made,
 * so rebinding the holder changes which game a later click opens.
 */
package ui.list.click;

import android.view.View;

import com.jalsario.smart.word.search.adapter.delegates.GamesRestyleEvenDelegate;
import com.jalsario.smart.word.search.fragment.GamesFragment;
import com.jalsario.words.model.Game;
import com.jalsario.words.model.GameListItem;

import ui.list.adapter.GamesAdapter;

/**
 * Opens the bound game. The click is dropped when getAdapterPosition() is negative, the delegate has no listener or
 * no item is bound.
 */
public final class GamesEvenOpenListener implements View.OnClickListener {
    public final GamesRestyleEvenDelegate delegate;
    public final GamesRestyleEvenDelegate.GameViewHolder viewHolder;

    public GamesEvenOpenListener(GamesRestyleEvenDelegate delegate, GamesRestyleEvenDelegate.GameViewHolder viewHolder) {
        this.delegate = delegate;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // A negative position means the holder is not tied to a live adapter position, as while
        // its item is being removed, so stale clicks do nothing.
        if (viewHolder.getAdapterPosition() >= 0) {
            GamesAdapter.GamesListener listener = delegate.listener;
            if (listener != null) {
                GameListItem item = viewHolder.gameItem;
                if (item != null) {
                    // The listener must be a GamesFragment.GamesCallback for the cast below to
                    // succeed.
                    Game game = item.getGame();
                    ((GamesFragment.GamesCallback) listener).openGame(game);
                }
            }
        }
    }
}
