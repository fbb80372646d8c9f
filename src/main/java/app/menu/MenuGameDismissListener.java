/*
 * Dialog dismiss callback that passes its stored game to the menu activity's onGameStarted once
 * the dialog closes. MenuSetupListener attaches it to the return-reward dialog.
 */
package app.menu;

import android.content.DialogInterface;

import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.words.model.Game;

public final class MenuGameDismissListener implements DialogInterface.OnDismissListener {
    public final MenuActivity activity;
    public final Game game;

    public MenuGameDismissListener(MenuActivity activity, Game game) {
        this.activity = activity;
        this.game = game;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.onGameStarted(game);
    }
}
