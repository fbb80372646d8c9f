/*
 * Click handler that calls performEndAction(3) on the activity and then dismisses winDialog, so
 * choosing this option runs action 3 and closes the dialog.
 */
package app.game.listeners;

import android.view.View;

import com.jalsario.words.activity.BaseGameActivity;

public final class SelectOptionThreeListener implements View.OnClickListener {

    public final BaseGameActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.performEndAction(3);
        this.activity.winDialog.dismiss();
    }

    public SelectOptionThreeListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
