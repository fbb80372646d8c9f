/*
 * Runs when a search-fill popup animation stops: hides the popup first, then marks the stored word
 * found in the activity's word list, so the list shows the word only after the animation.
 */
package app.game.anim;

import android.view.View;

import com.jalsario.words.game.SearchFillWordsGameActivity;

import com.github.florent37.viewanimator.AnimationListener;

public final class SearchFillWordsHideListener implements AnimationListener.Stop {
    public final SearchFillWordsGameActivity activity;
    public final String word;

    public SearchFillWordsHideListener(SearchFillWordsGameActivity activity, String word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public final void onStop() {
        activity.popupWord.setVisibility(View.INVISIBLE);
        activity.wordsListView.markWordFound(word);
    }
}
