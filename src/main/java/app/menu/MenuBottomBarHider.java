package app.menu;

import android.view.View;

import com.jalsario.smart.word.search.activity.MenuActivity;

/**
 * Hides the bottom bar with GONE, so it also stops taking up layout space.
 */
public final class MenuBottomBarHider implements d.d.a.a.d_2 {
    public final MenuActivity activity;

    public MenuBottomBarHider(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStop() {
        activity.bottomBar.setVisibility(View.GONE);
    }
}
