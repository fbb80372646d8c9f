package app.game.listeners;

import android.view.View;

import com.jalsario.words.activity.BaseGameActivity;

import d.d.a.a.c_2;

public final class BonusWordsStartListener implements c_2 {

    public final BaseGameActivity activity;

    @Override
    public final void onStart() {
        // Makes the bonus panel visible when the animation it is attached to starts.
        this.activity.bonusWordsRoot.setVisibility(View.VISIBLE);
    }

    public BonusWordsStartListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
