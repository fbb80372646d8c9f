/*
 * Sends a pack tap to the fragment's listener with the game id and pack id. This happens only for
 * a bound, unlocked pack, while game data is loaded and no earlier tap is still being handled. The
 * fragment's loading flag is the state that gates repeat taps.
 */
package ui.list.click;

import android.view.View;

import com.jalsario.smart.word.search.adapter.delegates.PacksDelegate;
import com.jalsario.smart.word.search.fragment.PacksFragment;
import com.jalsario.words.model.Pack;

import app.wordgame.GameDataManager;
import app.fragment.listeners.PacksDelegateListener;

public final class PackClickListener implements View.OnClickListener {
    public final PacksDelegate delegate;
    public final PacksDelegate.PackViewHolder viewHolder;

    public PackClickListener(PacksDelegate delegate, PacksDelegate.PackViewHolder viewHolder) {
        this.delegate = delegate;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // locked packs are covered by a visible foreground and ignore clicks
        if (viewHolder.getAdapterPosition() >= 0 && delegate.listener != null && viewHolder.pack != null
                && viewHolder.lockedForeground.getVisibility() != View.VISIBLE) {
            PacksDelegate.PackListener listener = delegate.listener;
            Pack pack = viewHolder.pack;
            // The listener must be a PacksDelegateListener. The fragment behind it holds the
            // loading flag, the game id and the listener that opens the pack.
            PacksFragment fragment = ((PacksDelegateListener) listener).fragment;
            // A tap made before GameDataManager reports loaded is dropped and does not set the
            // flag, so the user can tap again later.
            if (GameDataManager.getInstance().isLoaded() && !fragment.loading) {
                // Set before the pack opens so repeated taps do nothing. Nothing here clears it again.
                fragment.loading = true;
                // The game id comes from the fragment and the pack id from the bound pack.
                fragment.listener.onPackClick(fragment.gameId, pack.getId());
            }
        }
    }
}
