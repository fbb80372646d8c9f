package app.game.anim;

import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.game.CookieWordsGameActivity;

import d.d.a.a.b_2;
import d.d.a.a.g_2;

/**
 * Flies the popup word from the found word toward the bonus counter. Scheduled with post() after
 * the popup text is set.
 */
public final class CookieWordsBonusAnimation implements Runnable {

    public final CookieWordsGameActivity activity;
    public final RectF wordBounds;

    public CookieWordsBonusAnimation(CookieWordsGameActivity activity, RectF wordBounds) {
        this.activity = activity;
        this.wordBounds = wordBounds;
    }

    @Override
    public final void run() {
        CookieWordsGameActivity activity = this.activity;
        RectF wordBounds = this.wordBounds;

        b_2 builder = g_2.b(activity.popupWord);
        builder.a.b = 800L;
        builder.b("alpha", 0.0f, 1.0f, 0.3f, 0.0f);
        builder.b("scaleX", 0.0f, 1.0f, 0.5f, 0.0f);
        builder.b("scaleY", 0.0f, 1.0f, 0.5f, 0.0f);
        // Offset from word center to counter. For example, counter x 900 and word center x 300
        // gives 600.
        builder.b("translationX", activity.bonusWordsCounter.getX() - wordBounds.centerX());
        builder.b("translationY", activity.bonusWordsCounter.getY() - wordBounds.centerY());

        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        g_2 animator = builder.a;
        animator.d = interpolator;
        // The show and hide listeners restore visibility and translation at the end, so later runs
        // start clean.
        animator.h = new CookieWordsPopupShowListener(activity);
        animator.i = new CookieWordsPopupHideListener(activity);

        builder.c();
    }
}
