/*
 * Animation stop callback that sets the menu activity's header title to GONE when the animation
 * ends, so it no longer takes layout space.
 */
package app.menu;

import android.view.View;

import com.github.florent37.viewanimator.AnimationListener;
import com.jalsario.smart.word.search.activity.MenuActivity;

public final class MenuTitleHider implements AnimationListener.Stop {
    public final MenuActivity activity;

    public MenuTitleHider(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStop() {
        activity.headerTitle.setVisibility(View.GONE);
    }
}
