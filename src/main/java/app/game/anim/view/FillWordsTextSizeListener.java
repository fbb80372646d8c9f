package app.game.anim.view;

import android.animation.ValueAnimator;
import android.graphics.Paint;

import com.jalsario.words.game.view.FillWordsGameView;

/**
 * The animator must supply Float values. Only the paint changes here; nothing requests a redraw.
 */
public final class FillWordsTextSizeListener implements ValueAnimator.AnimatorUpdateListener {
  public final Paint paint;
  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    final Paint paint = this.paint;
    final int INITIAL_MODE = FillWordsGameView.INITIAL_MODE;
    paint.setTextSize((Float) valueAnimator.getAnimatedValue());
  }

  public FillWordsTextSizeListener(Paint paint) {
    this.paint = paint;
  }
}
