/*
 * Animation stop callback that sets the menu activity's level number container to GONE when the
 * animation ends, removing it from the layout.
 */
package app.menu;

import android.view.View;

import com.github.florent37.viewanimator.AnimationListener;
import com.jalsario.smart.word.search.activity.MenuActivity;

public final class MenuLevelNumberHider implements AnimationListener.Stop {
    public final MenuActivity activity;

    public MenuLevelNumberHider(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStop() {
        activity.levelNumberContainer.setVisibility(View.GONE);
    }
}
