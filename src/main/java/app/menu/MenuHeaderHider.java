package app.menu;

import android.view.View;

import com.jalsario.smart.word.search.activity.MenuActivity;

/**
 * Hides the header with GONE, so it also stops taking up layout space.
 */
public final class MenuHeaderHider implements d.d.a.a.d_2 {
    public final MenuActivity activity;

    public MenuHeaderHider(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStop() {
        activity.headerView.setVisibility(View.GONE);
    }
}
