package app.game.listeners;

import android.view.View;

import com.jalsario.words.activity.BaseGameActivity;

import d.d.a.a.d_2;

public final class BonusWordsStopListener implements d_2 {

    public final BaseGameActivity activity;

    @Override
    public final void onStop() {
        // INVISIBLE keeps the panel's layout space after the hide animation ends, unlike GONE.
        this.activity.bonusWordsRoot.setVisibility(View.INVISIBLE);
    }

    public BonusWordsStopListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
