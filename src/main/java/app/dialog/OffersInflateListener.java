/*
 * Replaces the offers container's content once it has shrunk. It clears the container, inflates
 * one of two gift layouts chosen by a remote config flag, and posts OffersShowRunnable to grow the
 * container back.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.dialog.DialogWin;

import app.wordgame.RemoteConfigManager;

import com.github.florent37.viewanimator.AnimationListener;

public final class OffersInflateListener implements AnimationListener.Stop {
    public final DialogWin dialog;

    @Override
    public final void onStop() {
        // Clearing first keeps the container to a single child even if this runs again.
        dialog.offersContainer.removeAllViews();
        int layoutRes = RemoteConfigManager.getInstance().isRateLevelEnabled() ? R.layout.win_casino_gift_rate_level : R.layout.win_casino_gift;
        // Passing false for attachToRoot applies the container's layout params, while the addView
        // below adds the view exactly once.
        View v = LayoutInflater.from(dialog.getContext()).inflate(layoutRes, dialog.offersContainer, false);
        dialog.offersContainer.addView(v);
        // Posting defers the grow-in to a later main-thread message instead of starting it inside
        // this stop callback.
        dialog.offersContainer.post(new OffersShowRunnable(dialog));
    }

    public OffersInflateListener(DialogWin dialog) {
        this.dialog = dialog;
    }
}
