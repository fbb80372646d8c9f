package app.game.listeners;

import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalsario.words.activity.BaseGameActivity;

import d.d.a.a.b_2;
import d.d.a.a.g_2;

public final class HideBonusWordsRunnable implements Runnable {

    public final BaseGameActivity activity;

    @Override
    public final void run() {
        b_2 builder = g_2.b(activity.bonusWordsRoot);
        builder.a.b = 300L;
        builder.a.d = new AccelerateDecelerateInterpolator();
        // Moves the panel down by its full height from its current offset; for example, at 0 with
        // height 120 it ends at 120.
        builder.b("translationY", activity.bonusWordsRoot.getTranslationY() + activity.bonusWordsRoot.getHeight());
        // The panel is made invisible only after this 300 ms slide ends.
        builder.a.i = new BonusWordsStopListener(activity);
        builder.c();
    }

    public HideBonusWordsRunnable(BaseGameActivity activity) {
        this.activity = activity;
    }
}
