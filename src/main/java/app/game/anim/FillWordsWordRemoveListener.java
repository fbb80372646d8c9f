/*
 * Finishes the found-word path animation: hides the popup, then tells the activity's word list
 * that this word is found, so the list changes only after the rising popup ends.
 */
package app.game.anim;

import android.view.View;

import com.jalsario.words.game.FillWordsGameActivity;

import com.github.florent37.viewanimator.AnimationListener;

public final class FillWordsWordRemoveListener implements AnimationListener.Stop {
    public final FillWordsGameActivity activity;
    public final String word;

    public FillWordsWordRemoveListener(FillWordsGameActivity activity, String word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public final void onStop() {
        activity.popupWord.setVisibility(View.INVISIBLE);
        activity.wordsListView.markWordFound(word);
    }
}
