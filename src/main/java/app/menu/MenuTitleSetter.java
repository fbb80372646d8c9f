/*
 * Animation stop callback that swaps in the header title only after the animation ends. titleRes
 * is a string resource id, which setText resolves.
 */
package app.menu;

import com.github.florent37.viewanimator.AnimationListener;
import com.jalsario.smart.word.search.activity.MenuActivity;

public final class MenuTitleSetter implements AnimationListener.Stop {
    public final MenuActivity activity;
    public final int titleRes;

    public MenuTitleSetter(MenuActivity activity, int titleRes) {
        this.activity = activity;
        this.titleRes = titleRes;
    }

    @Override
    public final void onStop() {
        activity.headerTitle.setText(titleRes);
    }
}
