/*
 * Posted by DelayedFailedDialogClickListener. It stores a FailedDialogClickListener as the
 * activity's pending default click and passes that same listener to showInterstitialThen.
 */
package app.game.listeners;

import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.dialog.DialogFailed;

public final class ShowFailedDialogRunnable implements Runnable {

    public final BaseGameActivity activity;
    public final DialogFailed dialog;

    @Override
    public final void run() {
        // Storing the listener in defaultClickListener lets PendingClickRunner fire it later
        // exactly once and then clear it.
        this.activity.defaultClickListener = new FailedDialogClickListener(this.activity, this.dialog);
        this.activity.showInterstitialThen(this.activity.defaultClickListener);
    }

    public ShowFailedDialogRunnable(BaseGameActivity activity, DialogFailed dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
