/*
 * Click handler that delays the failed-level flow by one second. It posts a
 * ShowFailedDialogRunnable on the gems-count view, and that runnable later shows the failed dialog
 * behind an interstitial.
 */
package app.game.listeners;

import android.view.View;

import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.dialog.DialogFailed;

public final class DelayedFailedDialogClickListener implements View.OnClickListener {

    public final BaseGameActivity activity;
    public final DialogFailed dialog;

    @Override
    public final void onClick(View view) {
        this.activity.gemsCount.postDelayed(new ShowFailedDialogRunnable(this.activity, this.dialog), 1000L);
    }

    public DelayedFailedDialogClickListener(BaseGameActivity activity, DialogFailed dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
