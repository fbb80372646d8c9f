/*
 * Makes the activity's popupWord visible when the bonus animation starts, so the popup, hidden by
 * the stop listener between runs, appears for the animation.
 */
package app.game.anim;

import android.view.View;

import com.jalsario.words.game.CookieWordsGameActivity;

import com.github.florent37.viewanimator.AnimationListener;

public final class CookieWordsPopupShowListener implements AnimationListener.Start {

    public final CookieWordsGameActivity activity;

    public CookieWordsPopupShowListener(CookieWordsGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.popupWord.setVisibility(View.VISIBLE);
    }
}
