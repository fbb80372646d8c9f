package app.menu;

import android.view.View;

import com.jalsario.smart.word.search.activity.MenuActivity;

/**
 * Hides the back button with GONE, so it also stops taking up layout space.
 */
public final class MenuBackButtonHider implements d.d.a.a.d_2 {
    public final MenuActivity activity;

    public MenuBackButtonHider(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStop() {
        activity.backBtn.setVisibility(View.GONE);
    }
}
