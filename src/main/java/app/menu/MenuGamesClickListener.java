/*
 * Click listener that calls the menu activity's showGames. MenuSetupListener attaches it to the
 * games tab during start-up.
 */
package app.menu;

import android.view.View;

import com.jalsario.smart.word.search.activity.MenuActivity;

public final class MenuGamesClickListener implements View.OnClickListener {
    public final MenuActivity activity;

    public MenuGamesClickListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showGames();
    }
}
