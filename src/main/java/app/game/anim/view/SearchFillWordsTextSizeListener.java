/*
 * Drives a Paint's text size from a ValueAnimator: each update sets the size to the animated
 * value, which must be a Float, or the cast throws.
 */
package app.game.anim.view;

import android.animation.ValueAnimator;
import android.graphics.Paint;

public final class SearchFillWordsTextSizeListener implements ValueAnimator.AnimatorUpdateListener {
  public final Paint paint;
  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    paint.setTextSize((Float) valueAnimator.getAnimatedValue());
  }

  public SearchFillWordsTextSizeListener(Paint paint) {
    this.paint = paint;
  }
}
