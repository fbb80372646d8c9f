/*
 * Queues a staggered fall-in for each word cell of a WordStackView, offset by the view's cached
 * height, then enables drawing and refreshes.
 */
package app.game.anim.view;

import com.jalsario.words.model.word_stacks.Cell;

public final class CellAnimationStartRunnable implements Runnable {
  public final WordStackView view;
  @Override
  public final void run() {
    int rows = view.grid.size();
    int cols = view.grid.get(0).size();
    int duration = 500;
    for (int row = 0; row < rows; row++) {
      // Each row restarts 10 ms after the previous row's start, so row 0 word cells get 520, 540,
      // ... ms and row 1 word cells get 530, 550, ..., taken right to left.
      int nextRowDuration = duration + 10;
      for (int col = cols - 1; col >= 0; col--) {
        final Cell cell = view.grid.get(row).get(col);
        if (cell.getWord() != null) {
          WordStackView.CellAnimation anim = new WordStackView.CellAnimation();
          anim.startTime = System.currentTimeMillis();
          duration += 20;
          anim.duration = duration;
          anim.offsetY = view.cachedHeight;
          view.fallAnimations.put(cell, anim);
        }
      }
      duration = nextRowDuration;
    }
    view.canDraw = true;
    view.refresh();
  }

  public CellAnimationStartRunnable(WordStackView view) {
    this.view = view;
  }
}
