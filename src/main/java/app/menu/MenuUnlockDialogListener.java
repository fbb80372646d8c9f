package app.menu;

import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.words.dialog.DialogUnlockGame;

/**
 * Pairs the menu activity with the levelId given to the DialogUnlockGame host.
 */
public class MenuUnlockDialogListener implements DialogUnlockGame.UnlockHost {
    public final MenuActivity activity;
    public final int levelId;

    public MenuUnlockDialogListener(MenuActivity activity, int levelId) {
        this.activity = activity;
        this.levelId = levelId;
    }
}
