package app.game.listeners;

import com.jalsario.words.activity.BaseGameActivity;

import d.d.a.a.b_2;
import d.d.a.a.g_2;

public final class SlideBonusWordsOutRunnable implements Runnable {

    public final BaseGameActivity activity;

    @Override
    public final void run() {
        b_2 builder = g_2.b(this.activity.bonusWordsRoot);
        builder.a.b = 10L;
        // Sets an absolute offset of one panel height, not a relative one as the hide runnable
        // does; 10 ms makes it near-instant.
        builder.b("translationY", this.activity.bonusWordsRoot.getHeight());
        builder.c();
    }

    public SlideBonusWordsOutRunnable(BaseGameActivity activity) {
        this.activity = activity;
    }
}
