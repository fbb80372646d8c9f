/*
 * Ends the endless spin. It skips if the activity is null, as after dismissal, or finishing. From
 * state 1 it sets state 3 before spin(), so a later run does nothing.
 */
package app.dialog;

import android.app.Activity;

import com.jalsario.words.dialog.DialogCasino;

public final class CasinoSpinFinisher implements Runnable {
    public final DialogCasino dialog;

    public CasinoSpinFinisher(DialogCasino dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        Activity activity = dialog.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog.state == 1) {
            dialog.state = 3;
            dialog.spin();
        }
    }
}
