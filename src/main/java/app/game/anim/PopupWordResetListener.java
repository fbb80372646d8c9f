/*
 * Animation stop listener that refreshes bonus progress and then puts the popup word back at rest
 * once its flight ends.
 */
package app.game.anim;

import android.view.View;

import com.jalsario.words.game.SearchFillWordsGameActivity;

import com.github.florent37.viewanimator.AnimationListener;

public final class PopupWordResetListener implements AnimationListener.Stop {

    public final SearchFillWordsGameActivity activity;

    public PopupWordResetListener(SearchFillWordsGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStop() {
        activity.updateBonusProgress();
        // The popup is hidden and its translation zeroed, so a later animation starts from the
        // laid-out position with nothing left over from this one.
        activity.popupWord.setVisibility(View.INVISIBLE);
        activity.popupWord.setTranslationX(0.0F);
        activity.popupWord.setTranslationY(0.0F);
    }
}
