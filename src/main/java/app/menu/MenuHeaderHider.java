/*
 * Animation stop callback that sets the menu activity's header view to GONE when the animation
 * ends, so it stops taking layout space.
 */
package app.menu;

import android.view.View;

import com.github.florent37.viewanimator.AnimationListener;
import com.jalsario.smart.word.search.activity.MenuActivity;

public final class MenuHeaderHider implements AnimationListener.Stop {
    public final MenuActivity activity;

    public MenuHeaderHider(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStop() {
        activity.headerView.setVisibility(View.GONE);
    }
}
