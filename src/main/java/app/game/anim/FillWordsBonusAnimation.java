package app.game.anim;

import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.game.FillWordsGameActivity;

import d.d.a.a.b_2;
import d.d.a.a.g_2;

/**
 * Flies the popup word from the found word toward the bonus counter, then resets it for reuse.
 */
public final class FillWordsBonusAnimation implements Runnable {
    public final FillWordsGameActivity activity;
    public final RectF wordBounds;

    public FillWordsBonusAnimation(FillWordsGameActivity activity, RectF wordBounds) {
        this.activity = activity;
        this.wordBounds = wordBounds;
    }

    @Override
    public final void run() {
        final FillWordsGameActivity activity = this.activity;
        final RectF wordBounds = this.wordBounds;
        b_2 animatorBuilder1;

        animatorBuilder1 = g_2.b(activity.popupWord);
        animatorBuilder1.a.b = 800L;
        animatorBuilder1.b("alpha", 0.0f, 1.0f, 0.3f, 0.0f);
        animatorBuilder1.b("scaleX", 0.0f, 1.0f, 0.5f, 0.0f);
        animatorBuilder1.b("scaleY", 0.0f, 1.0f, 0.5f, 0.0f);
        // Offset from word center to counter. For example, counter x 900 and word center x 300
        // gives 600.
        animatorBuilder1.b("translationX", activity.bonusWordsCounter.getX() - wordBounds.centerX());
        animatorBuilder1.b("translationY", activity.bonusWordsCounter.getY() - wordBounds.centerY());

        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        g_2 animator = animatorBuilder1.a;
        animator.d = interpolator;
        animator.h = new FillWordsPopupStartListener(activity);
        // The reset listener clears translation, so the next run starts from the layout position.
        animator.i = new FillWordsPopupResetListener(activity);

        animatorBuilder1.c();
    }
}
