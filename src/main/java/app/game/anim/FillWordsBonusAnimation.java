/*
 * Animates the fill-words bonus popup: over 800 ms the activity's popupWord fades in and out,
 * swells and shrinks, and drifts toward the bonus counter. FillWordsPopupStartListener reveals it.
 * FillWordsPopupResetListener then hides it, resets its translation and updates bonus progress.
 */
package app.game.anim;

import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.game.FillWordsGameActivity;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public final class FillWordsBonusAnimation implements Runnable {
    public final FillWordsGameActivity activity;
    public final RectF wordBounds;

    public FillWordsBonusAnimation(FillWordsGameActivity activity, RectF wordBounds) {
        this.activity = activity;
        this.wordBounds = wordBounds;
    }

    @Override
    public final void run() {
        AnimationBuilder animatorBuilder1;

        animatorBuilder1 = ViewAnimator.animate(activity.popupWord);
        animatorBuilder1.viewAnimator.duration = 800L;
        // Keyframes 0, 1, 0.3, 0 sit at even thirds of interpolated progress. Under
        // AccelerateInterpolator the peak at one third arrives about 462 ms in.
        animatorBuilder1.property("alpha", 0.0f, 1.0f, 0.3f, 0.0f);
        animatorBuilder1.property("scaleX", 0.0f, 1.0f, 0.5f, 0.0f);
        animatorBuilder1.property("scaleY", 0.0f, 1.0f, 0.5f, 0.0f);
        // The target offset is the counter position minus the word centre. For example, counter y
        // 120 and word centre y 700 give a 580 px move upward.
        animatorBuilder1.property("translationX", activity.bonusWordsCounter.getX() - wordBounds.centerX());
        animatorBuilder1.property("translationY", activity.bonusWordsCounter.getY() - wordBounds.centerY());

        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        ViewAnimator animator = animatorBuilder1.viewAnimator;
        animator.interpolator = interpolator;
        animator.startListener = new FillWordsPopupStartListener(activity);
        animator.stopListener = new FillWordsPopupResetListener(activity);

        animatorBuilder1.start();
    }
}
