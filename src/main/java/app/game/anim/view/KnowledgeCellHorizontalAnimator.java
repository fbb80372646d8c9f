/*
 * Moves a KnowledgeCell's rectangle as a ValueAnimator runs: each animated Float becomes the new
 * left edge, while top, width and height stay as they were.
 */
package app.game.anim.view;

import android.animation.ValueAnimator;

import com.jalsario.words.model.knowledge_words.KnowledgeCell;

public final class KnowledgeCellHorizontalAnimator implements ValueAnimator.AnimatorUpdateListener {
  public final KnowledgeCell cell;
  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    cell.getRect().offsetTo((Float) valueAnimator.getAnimatedValue(), cell.getRect().top);
  }

  public KnowledgeCellHorizontalAnimator(KnowledgeCell cell) {
    this.cell = cell;
  }
}
