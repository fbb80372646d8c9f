/*
 * Dialog dismiss callback that calls the menu activity's updateHeader whenever the attached dialog
 * closes, however it was closed.
 */
package app.menu;

import android.content.DialogInterface;

import com.jalsario.smart.word.search.activity.MenuActivity;

public final class MenuDialogDismissListener implements DialogInterface.OnDismissListener {
    public final MenuActivity activity;

    public MenuDialogDismissListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.updateHeader();
    }
}
