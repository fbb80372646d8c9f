/*
 * Dismiss listener that calls updateGemsCount on the activity whenever its dialog closes, so the
 * gem count shown is refreshed after the dialog.
 */
package app.game.listeners;

import android.content.DialogInterface;

import com.jalsario.words.activity.BaseGameActivity;

public final class OnDialogDismissListener implements DialogInterface.OnDismissListener {

    public final BaseGameActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.updateGemsCount();
    }

    public OnDialogDismissListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
