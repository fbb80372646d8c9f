/*
 * Animator update listener that copies each animated value into a paint's text size.
 */
package app.game.anim.view;

import android.animation.ValueAnimator;
import android.graphics.Paint;

public final class PaintTextSizeUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final Paint paint;

    public PaintTextSizeUpdater(Paint paint) {
        this.paint = paint;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        // The animator must produce Float values, or this cast throws. No redraw is requested
        // here, so a view using this paint changes only when something else invalidates it.
        paint.setTextSize((float) animatedValue);
    }
}
