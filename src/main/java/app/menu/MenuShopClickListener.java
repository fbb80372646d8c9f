/*
 * Click listener that calls the menu activity's showShop. MenuSetupListener attaches it to the
 * shop tab during start-up.
 */
package app.menu;

import android.view.View;

import com.jalsario.smart.word.search.activity.MenuActivity;

public final class MenuShopClickListener implements View.OnClickListener {
    public final MenuActivity activity;

    public MenuShopClickListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showShop();
    }
}
