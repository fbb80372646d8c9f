/*
 * Shows the word-trip popupWord when the bonus animation starts; WordTripPopupHideListener hides
 * it again once that animation stops.
 */
package app.game.anim;

import android.view.View;

import com.jalsario.words.game.WordTripGameActivity;

import com.github.florent37.viewanimator.AnimationListener;

public final class WordTripPopupShowListener implements AnimationListener.Start {

    public final WordTripGameActivity activity;

    public WordTripPopupShowListener(WordTripGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.popupWord.setVisibility(View.VISIBLE);
    }
}
