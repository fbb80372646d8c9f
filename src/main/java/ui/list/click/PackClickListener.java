package ui.list.click;

import android.view.View;

import com.jalsario.smart.word.search.adapter.delegates.PacksDelegate;
import com.jalsario.smart.word.search.fragment.PacksFragment;
import com.jalsario.words.model.Pack;

import app.wordgame.GameDataManager;
import app.fragment.listeners.PacksDelegateListener;

/**
 * Opens a pack only when it is unlocked, the data manager is ready and no other opening is in
 * progress.
 */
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
        if (viewHolder.e() >= 0 && delegate.listener != null && viewHolder.item != null
                && viewHolder.lockedForeground.getVisibility() != View.VISIBLE) {
            PacksDelegate.PackListener listener = delegate.listener;
            Pack pack = viewHolder.item;
            PacksFragment fragment = ((PacksDelegateListener) listener).fragment;
            if (GameDataManager.getInstance().isReady() && !fragment.packOpening) {
                // Set before openPack so repeated taps do nothing. Nothing here clears it again.
                fragment.packOpening = true;
                fragment.navigator.openPack(fragment.gameId, pack.getId());
            }
        }
    }
}
