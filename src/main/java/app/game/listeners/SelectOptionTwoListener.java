/*
 * Click handler that calls performEndAction(2) on the activity and then dismisses winDialog, so
 * choosing this option runs action 2 and closes the dialog.
 */
package app.game.listeners;

import android.view.View;

import com.jalsario.words.activity.BaseGameActivity;

public final class SelectOptionTwoListener implements View.OnClickListener {

    public final BaseGameActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.performEndAction(2);
        this.activity.winDialog.dismiss();
    }

    public SelectOptionTwoListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
