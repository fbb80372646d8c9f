package app.game.anim;

import android.view.View;

import com.jalsario.words.game.SearchFillWordsGameActivity;

import d.d.a.a.c_2;

public final class SearchFillPopupStartListener implements c_2 {

    public final SearchFillWordsGameActivity activity;

    public SearchFillPopupStartListener(SearchFillWordsGameActivity activity) {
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
