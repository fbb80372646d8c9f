/*
 * Ends the fill-words bonus popup: updates the activity's bonus progress, hides the popup and puts
 * its translation back to zero.
 */
package app.game.anim;

import android.view.View;

import com.jalsario.words.game.FillWordsGameActivity;

import com.github.florent37.viewanimator.AnimationListener;

public final class FillWordsPopupResetListener implements AnimationListener.Stop {
    public final FillWordsGameActivity activity;

    public FillWordsPopupResetListener(FillWordsGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStop() {
        activity.updateBonusProgress();
        activity.popupWord.setVisibility(View.INVISIBLE);
        // Without this reset, the next single-target translation would start from the old offset.
        activity.popupWord.setTranslationX(0);
        activity.popupWord.setTranslationY(0);
    }
}
