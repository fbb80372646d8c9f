package app.game.anim;

import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.game.SearchFillWordsGameActivity;

import d.d.a.a.b_2;
import d.d.a.a.g_2;

/**
 * Moves the popup word from the center of counterBounds toward the bonus words counter, fading and
 * shrinking it on the way.
 */
public final class BonusCounterAnimation implements Runnable {
    public final SearchFillWordsGameActivity activity;
    public final RectF counterBounds;

    public BonusCounterAnimation(SearchFillWordsGameActivity activity, RectF counterBounds) {
        this.activity = activity;
        this.counterBounds = counterBounds;
    }

    @Override
    public final void run() {
        SearchFillWordsGameActivity activity = this.activity;
        RectF counterBounds = this.counterBounds;
        // fly the popup word towards the bonus words counter while fading it out
        b_2 builder = g_2.b(activity.popupWord);
        builder.a.b = 800L;
        builder.b("alpha", 0.0F, 1.0F, 0.3F, 0.0F);
        // One array serves both axes, so the word scales evenly: it grows to full size, drops to
        // half, then vanishes.
        float[] scale = {0.0F, 1.0F, 0.5F, 0.0F};
        builder.b("scaleX", scale);
        builder.b("scaleY", scale);
        // The offsets are the counter's position minus the bounds center. PopupWordResetListener
        // sets these translations back to zero afterwards.
        builder.b("translationX", activity.bonusWordsCounter.getX() - counterBounds.centerX());
        builder.b("translationY", activity.bonusWordsCounter.getY() - counterBounds.centerY());
        g_2 animation = builder.a;
        animation.d = new AccelerateInterpolator();
        animation.h = new SearchFillPopupStartListener(activity);
        animation.i = new PopupWordResetListener(activity);
        builder.c();
    }
}
