/*
 * Drives the word-trip bonus popup: over 800 ms popupWord fades in and out, grows and shrinks, and
 * moves by the offset from the word's centre to the bonus counter. WordTripPopupShowListener
 * reveals it. WordTripPopupHideListener hides it, zeroes its translation and updates bonus
 * progress.
 */
package app.game.anim;

import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.game.WordTripGameActivity;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public final class WordTripBonusAnimation implements Runnable {

    public final WordTripGameActivity activity;
    public final RectF wordBounds;

    public WordTripBonusAnimation(WordTripGameActivity activity, RectF wordBounds) {
        this.activity = activity;
        this.wordBounds = wordBounds;
    }

    @Override
    public final void run() {
        AnimationBuilder builder1 = ViewAnimator.animate(activity.popupWord);
        builder1.viewAnimator.duration = 800L;
        // Alpha passes 0, 1, 0.3, 0 at even thirds of interpolated progress; with
        // AccelerateInterpolator the full-opacity peak falls near 462 ms.
        builder1.property("alpha", 0.0f, 1.0f, 0.3f, 0.0f);
        builder1.property("scaleX", 0.0f, 1.0f, 0.5f, 0.0f);
        builder1.property("scaleY", 0.0f, 1.0f, 0.5f, 0.0f);
        // The offset is the counter coordinate minus the word centre. For example, counter x 60
        // and word centre 540 give a 480 px move left.
        builder1.property("translationX", activity.bonusWordsCounter.getX() - wordBounds.centerX());
        builder1.property("translationY", activity.bonusWordsCounter.getY() - wordBounds.centerY());

        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        ViewAnimator animator = builder1.viewAnimator;
        animator.interpolator = interpolator;
        animator.startListener = new WordTripPopupShowListener(activity);
        animator.stopListener = new WordTripPopupHideListener(activity);

        builder1.start();
    }
}
