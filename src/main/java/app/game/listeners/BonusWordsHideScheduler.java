package app.game.listeners;

import com.jalsario.words.activity.BaseGameActivity;

import d.d.a.a.d_2;

public final class BonusWordsHideScheduler implements d_2 {

    public final BaseGameActivity activity;

    @Override
    public final void onStop() {
        // Waits 3 seconds after the animation stops before sliding the panel away.
        this.activity.bonusWordsRoot.postDelayed(new HideBonusWordsRunnable(this.activity), 3000L);
    }

    public BonusWordsHideScheduler(BaseGameActivity activity) {
        this.activity = activity;
    }
}
