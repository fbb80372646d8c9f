package app.menu;

import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.words.dialog.DialogExit;

/**
 * Keeps a reference to the menu activity for the DialogExit callback.
 */
public final class MenuExitDialogListener implements DialogExit.ExitCallback {
    public final MenuActivity activity;

    public MenuExitDialogListener(MenuActivity activity) {
        this.activity = activity;
    }
}
