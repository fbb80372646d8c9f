/*
 * Runnable bound to one KnowledgeWordsGameView that makes the view add its next cell each time it
 * runs; it keeps no other state.
 */
package app.game.anim.view;

import com.jalsario.words.game.view.KnowledgeWordsGameView;

public final class KnowledgeAddCellRunnable implements Runnable {
  public final KnowledgeWordsGameView view;
  @Override
  public final void run() {
    // Each run adds one more cell through addNextCell.
    view.addNextCell();
  }

  public KnowledgeAddCellRunnable(KnowledgeWordsGameView view) {
    this.view = view;
  }
}
