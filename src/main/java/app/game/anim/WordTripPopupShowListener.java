package app.game.anim;

import android.view.View;

import com.jalsario.words.game.WordTripGameActivity;

import d.d.a.a.c_2;

public final class WordTripPopupShowListener implements c_2 {

    public final WordTripGameActivity activity;

    public WordTripPopupShowListener(WordTripGameActivity activity) {
        this.activity = activity;
    }

    /**
     * Makes the popup visible only once the animation begins.
     */
    @Override
    public final void onStart() {
        activity.popupWord.setVisibility(View.VISIBLE);
    }
}
