/*
 * Makes popupWord visible as the fill-words bonus animation begins; FillWordsPopupResetListener
 * makes it invisible again when that animation stops.
 */
package app.game.anim;

import android.view.View;

import com.jalsario.words.game.FillWordsGameActivity;

import com.github.florent37.viewanimator.AnimationListener;

public final class FillWordsPopupStartListener implements AnimationListener.Start {
    public final FillWordsGameActivity activity;

    public FillWordsPopupStartListener(FillWordsGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.popupWord.setVisibility(View.VISIBLE);
    }
}
