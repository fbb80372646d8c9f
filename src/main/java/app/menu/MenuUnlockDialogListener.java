package app.menu;

import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.words.dialog.DialogUnlockGame;

/**
 * Pairs the menu activity with the dialogSource given to the DialogUnlockGame host.
 */
public class MenuUnlockDialogListener implements DialogUnlockGame.UnlockHost {
    public final MenuActivity activity;
    public final int dialogSource;

    public MenuUnlockDialogListener(MenuActivity activity, int dialogSource) {
        this.activity = activity;
        this.dialogSource = dialogSource;
    }
}
