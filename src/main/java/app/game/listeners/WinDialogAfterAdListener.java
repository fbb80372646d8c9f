/*
 * Click listener that makes a fresh ShowDialogClickListener for its activity, records it as the
 * activity's defaultClickListener and asks the activity to show an interstitial before running it.
 */
package app.game.listeners;

import android.view.View;

import com.jalsario.words.activity.BaseGameActivity;

public final class WinDialogAfterAdListener implements View.OnClickListener {

    public final BaseGameActivity activity;

    @Override
    public final void onClick(View view) {
        // Stored on the activity as the pending click, so PendingClickRunner can fire it later if
        // it is still set.
        this.activity.defaultClickListener = new ShowDialogClickListener(this.activity);
        // Each click replaces any earlier pending listener, so only the one just stored is handed
        // on.
        this.activity.showInterstitialThen(this.activity.defaultClickListener);
    }

    public WinDialogAfterAdListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
