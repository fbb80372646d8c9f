/*
 * Runnable that, when run, asks the given OppositeWordsGameView to show its hint; it keeps no
 * other state.
 */
package app.game.anim.view;

import com.jalsario.words.game.view.OppositeWordsGameView;

public final class OppositeWordsRefreshRunnable implements Runnable {
  public final OppositeWordsGameView view;
  @Override
  public final void run() {
    view.showHint();
  }

  public OppositeWordsRefreshRunnable(OppositeWordsGameView view) {
    this.view = view;
  }
}
