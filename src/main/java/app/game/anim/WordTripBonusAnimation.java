package app.game.anim;

import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.game.WordTripGameActivity;

import d.d.a.a.b_2;
import d.d.a.a.g_2;

/**
 * Flies the popup word from the found word toward the bonus counter. Scheduled with post() after
 * the popup text is set.
 */
public final class WordTripBonusAnimation implements Runnable {

    public final WordTripGameActivity activity;
    public final RectF wordBounds;

    public WordTripBonusAnimation(WordTripGameActivity activity, RectF wordBounds) {
        this.activity = activity;
        this.wordBounds = wordBounds;
    }

    @Override
    public final void run() {
        WordTripGameActivity activity = this.activity;
        RectF wordBounds = this.wordBounds;

        b_2 builder1 = g_2.b(activity.popupWord);
        builder1.a.b = 800L;
        builder1.b("alpha", 0.0f, 1.0f, 0.3f, 0.0f);
        builder1.b("scaleX", 0.0f, 1.0f, 0.5f, 0.0f);
        builder1.b("scaleY", 0.0f, 1.0f, 0.5f, 0.0f);
        // Offset from word center to counter. For example, counter x 900 and word center x 300
        // gives 600.
        builder1.b("translationX", activity.bonusWordsCounter.getX() - wordBounds.centerX());
        builder1.b("translationY", activity.bonusWordsCounter.getY() - wordBounds.centerY());

        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        g_2 animator = builder1.a;
        animator.d = interpolator;
        // The show and hide listeners restore visibility and translation at the end, so later runs
        // start clean.
        animator.h = new WordTripPopupShowListener(activity);
        animator.i = new WordTripPopupHideListener(activity);

        builder1.c();
    }
}
