/*
 * Click handler that shows the activity's winDialog through showDialog. It skips this while the
 * activity is finishing, because Android can reject a dialog window on a finishing activity.
 */
package app.game.listeners;

import android.view.View;

import com.jalsario.words.activity.BaseGameActivity;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final BaseGameActivity activity;

    @Override
    public final void onClick(View view) {
        if (!this.activity.isFinishing()) {
            this.activity.showDialog(this.activity.winDialog);
        }
    }

    public ShowDialogClickListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
