/*
 * Copies each animated value of a ValueAnimator into a Paint's text size; the animator must emit
 * Float values, or the cast throws.
 */
package app.game.anim.view;

import android.animation.ValueAnimator;
import android.graphics.Paint;

public final class FillWordsTextSizeListener implements ValueAnimator.AnimatorUpdateListener {
  public final Paint paint;
  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    paint.setTextSize((Float) valueAnimator.getAnimatedValue());
  }

  public FillWordsTextSizeListener(Paint paint) {
    this.paint = paint;
  }
}
