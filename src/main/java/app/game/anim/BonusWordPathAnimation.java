/*
 * Raises the popup word straight up over a cell's bounds while it scales up and fades, as one 800
 * ms ViewAnimator path animation. The found word is handed to the stop listener for use when the
 * rise ends.
 */
package app.game.anim;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.game.SearchFillWordsGameActivity;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public final class BonusWordPathAnimation implements Runnable {
    public final SearchFillWordsGameActivity activity;
    public final RectF counterBounds;
    public final String word;

    public BonusWordPathAnimation(SearchFillWordsGameActivity activity, RectF counterBounds, String word) {
        this.activity = activity;
        this.counterBounds = counterBounds;
        this.word = word;
    }

    @Override
    public final void run() {
        Path path = new Path();
        // Both points share one x, the bounds' center minus half the popup's current width, so the
        // path is a vertical rise. With a bounds height of 100 it starts 35 below the center and
        // ends 40 above it, a rise of 75. getWidth returns 0 before layout, which would put the x
        // at the center itself.
        path.moveTo(counterBounds.centerX() - ((float)activity.popupWord.getWidth()) / 2.0F, counterBounds.centerY() + counterBounds.height() * 0.35F);
        path.lineTo(counterBounds.centerX() - ((float)activity.popupWord.getWidth()) / 2.0F, counterBounds.centerY() - counterBounds.height() * 0.4F);
        AnimationBuilder builder = ViewAnimator.animate(activity.popupWord);
        builder.viewAnimator.duration = 800L;
        builder.property("alpha", 0.0F, 1.0F, 0.3F, 0.0F);
        // Scale only grows, 0 to 0.8 to 1, while alpha fades in and out, so the word is at full
        // size as it vanishes.
        float[] scale = {0.0F, 0.8F, 1.0F};
        builder.property("scaleX", scale);
        builder.property("scaleY", scale);
        // The path is attached through a separate builder from path(), and the interpolator and
        // listeners are set on that builder's animator before it starts.
        AnimationBuilder pathBuilder = builder.path(path);
        ViewAnimator animation = pathBuilder.viewAnimator;
        animation.interpolator = new AccelerateInterpolator();
        animation.startListener = new SearchFillPopupShowListener(activity);
        animation.stopListener = new SearchFillWordsHideListener(activity, word);
        pathBuilder.start();
    }
}
