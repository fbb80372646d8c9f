package app.game.anim;

import android.view.View;

import com.jalsario.words.game.FillWordsGameActivity;

import d.d.a.a.d_2;

public final class FillWordsWordRemoveListener implements d_2 {
    public final FillWordsGameActivity activity;
    public final String word;

    public FillWordsWordRemoveListener(FillWordsGameActivity activity, String word) {
        this.activity = activity;
        this.word = word;
    }

    /**
     * Runs when the path animation stops. The word is marked found only at this point, after the
     * popup is hidden.
     */
    @Override
    public final void onStop() {
        final FillWordsGameActivity activity = this.activity;
        final String word = this.word;
        activity.popupWord.setVisibility(View.INVISIBLE);
        activity.wordsListView.markWordFound(word);
    }
}
