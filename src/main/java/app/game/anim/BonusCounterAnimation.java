/*
 * Flies the popup word from a clicked cell toward the bonus-words counter as one 800 ms
 * ViewAnimator run on the popup view. Start and stop listeners are attached, and the stop listener
 * hides the popup and clears its translation afterwards.
 */
package app.game.anim;

import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.game.SearchFillWordsGameActivity;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public final class BonusCounterAnimation implements Runnable {
    public final SearchFillWordsGameActivity activity;
    public final RectF counterBounds;

    public BonusCounterAnimation(SearchFillWordsGameActivity activity, RectF counterBounds) {
        this.activity = activity;
        this.counterBounds = counterBounds;
    }

    @Override
    public final void run() {
        // fly the popup word towards the bonus words counter while fading it out
        AnimationBuilder builder = ViewAnimator.animate(activity.popupWord);
        // Every keyframe list below is spread over these 800 ms. Alpha runs 0, 1, 0.3, 0, so the
        // word fades in, dims and disappears by the end.
        builder.viewAnimator.duration = 800L;
        builder.property("alpha", 0.0F, 1.0F, 0.3F, 0.0F);
        // One array serves both axes, so the word grows from nothing to full size, halves, then
        // shrinks to nothing without distortion.
        float[] scale = {0.0F, 1.0F, 0.5F, 0.0F};
        builder.property("scaleX", scale);
        builder.property("scaleY", scale);
        // The offset is the counter's X minus the bounds' center. A counter at x 900 and a cell
        // centered at 300 gives a move of 600 pixels right from the popup's laid-out position.
        builder.property("translationX", activity.bonusWordsCounter.getX() - counterBounds.centerX());
        builder.property("translationY", activity.bonusWordsCounter.getY() - counterBounds.centerY());
        ViewAnimator animation = builder.viewAnimator;
        // AccelerateInterpolator starts slowly and speeds up, so the word lingers near the cell
        // before rushing to the counter.
        animation.interpolator = new AccelerateInterpolator();
        animation.startListener = new SearchFillPopupStartListener(activity);
        // This listener resets translation to zero, so the next run measures its offset from the
        // laid-out position again and not from this run's end point.
        animation.stopListener = new PopupWordResetListener(activity);
        builder.start();
    }
}
