/*
 * Click listener that calls the menu activity's showProgress. MenuSetupListener attaches it to the
 * progress tab during start-up.
 */
package app.menu;

import android.view.View;

import com.jalsario.smart.word.search.activity.MenuActivity;

public final class MenuProgressClickListener implements View.OnClickListener {
    public final MenuActivity activity;

    public MenuProgressClickListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showProgress();
    }
}
