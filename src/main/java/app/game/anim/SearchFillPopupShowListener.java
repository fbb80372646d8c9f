/*
 * Makes the search-fill activity's popupWord visible at the start of any animation it is attached
 * to, so a popup hidden by SearchFillWordsHideListener shows again.
 */
package app.game.anim;

import android.view.View;

import com.jalsario.words.game.SearchFillWordsGameActivity;

import com.github.florent37.viewanimator.AnimationListener;

public final class SearchFillPopupShowListener implements AnimationListener.Start {

    public final SearchFillWordsGameActivity activity;

    public SearchFillPopupShowListener(SearchFillWordsGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.popupWord.setVisibility(View.VISIBLE);
    }
}
