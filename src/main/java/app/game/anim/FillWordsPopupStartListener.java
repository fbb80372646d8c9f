package app.game.anim;

import android.view.View;

import com.jalsario.words.game.FillWordsGameActivity;

import d.d.a.a.c_2;

public final class FillWordsPopupStartListener implements c_2 {
    public final FillWordsGameActivity activity;

    public FillWordsPopupStartListener(FillWordsGameActivity activity) {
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
