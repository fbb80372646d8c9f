/*
 * Runs when the bonus popup animation stops: refreshes the activity's bonus progress, then hides
 * the popup and clears its translation.
 */
package app.game.anim;

import android.view.View;

import com.jalsario.words.game.CookieWordsGameActivity;

import com.github.florent37.viewanimator.AnimationListener;

public final class CookieWordsPopupHideListener implements AnimationListener.Stop {

    public final CookieWordsGameActivity activity;

    public CookieWordsPopupHideListener(CookieWordsGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStop() {
        activity.updateBonusProgress();
        activity.popupWord.setVisibility(View.INVISIBLE);
        // Zeroing translation makes the next bonus animation start from the popup's layout
        // position instead of the old offset.
        activity.popupWord.setTranslationX(0);
        activity.popupWord.setTranslationY(0);
    }
}
