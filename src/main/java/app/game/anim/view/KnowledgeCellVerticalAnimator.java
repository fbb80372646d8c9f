/*
 * Moves a KnowledgeCell's rectangle as a ValueAnimator runs: each animated Float becomes the new
 * top edge, while left, width and height stay as they were.
 */
package app.game.anim.view;

import android.animation.ValueAnimator;

import com.jalsario.words.model.knowledge_words.KnowledgeCell;

public final class KnowledgeCellVerticalAnimator implements ValueAnimator.AnimatorUpdateListener {
  public final KnowledgeCell cell;
  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    cell.getRect().offsetTo(cell.getRect().left, (Float) valueAnimator.getAnimatedValue());
  }

  public KnowledgeCellVerticalAnimator(KnowledgeCell cell) {
    this.cell = cell;
  }
}
