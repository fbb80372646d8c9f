/*
 * Plays the bonus-word popup animation. run() fades and scales the activity's popupWord through
 * 800 ms keyframes while sliding it toward the bonus counter. CookieWordsBonusWordListener posts
 * it to the popup view. Its start listener shows the popup; its stop listener hides it, resets its
 * translation and refreshes bonus progress.
 */
package app.game.anim;

import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.game.CookieWordsGameActivity;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public final class CookieWordsBonusAnimation implements Runnable {

    public final CookieWordsGameActivity activity;
    public final RectF wordBounds;

    public CookieWordsBonusAnimation(CookieWordsGameActivity activity, RectF wordBounds) {
        this.activity = activity;
        this.wordBounds = wordBounds;
    }

    @Override
    public final void run() {
        AnimationBuilder builder = ViewAnimator.animate(activity.popupWord);
        builder.viewAnimator.duration = 800L;
        // The four values are spread evenly over interpolated progress, so alpha peaks at 1 a
        // third of the way in. Under AccelerateInterpolator (t squared) that is about 462 ms into
        // the 800 ms. Alpha then dips to 0.3 and ends transparent; scale follows the same shape
        // with 0.5.
        builder.property("alpha", 0.0f, 1.0f, 0.3f, 0.0f);
        builder.property("scaleX", 0.0f, 1.0f, 0.5f, 0.0f);
        builder.property("scaleY", 0.0f, 1.0f, 0.5f, 0.0f);
        // A single target value animates from the current translation, which the stop listener
        // resets to 0. For example, counter x 900 and word centre 400 give a 500 px shift right.
        builder.property("translationX", activity.bonusWordsCounter.getX() - wordBounds.centerX());
        builder.property("translationY", activity.bonusWordsCounter.getY() - wordBounds.centerY());

        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        ViewAnimator animator = builder.viewAnimator;
        animator.interpolator = interpolator;
        animator.startListener = new CookieWordsPopupShowListener(activity);
        animator.stopListener = new CookieWordsPopupHideListener(activity);

        builder.start();
    }
}
