/*
 * Click handler that shows the failed-level dialog unless the activity is finishing. It ignores
 * its view argument, so PendingClickRunner can call it with null.
 */
package app.game.listeners;

import android.view.View;

import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.dialog.DialogFailed;

public final class FailedDialogClickListener implements View.OnClickListener {

    public final BaseGameActivity activity;
    public final DialogFailed dialog;

    @Override
    public final void onClick(View view) {
        if (!this.activity.isFinishing()) {
            // The dialog is added to openDialogs before show(), so the activity tracks it from the
            // moment it appears.
            this.activity.openDialogs.add(this.dialog);
            this.dialog.show();
        }
    }

    public FailedDialogClickListener(BaseGameActivity activity, DialogFailed dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
