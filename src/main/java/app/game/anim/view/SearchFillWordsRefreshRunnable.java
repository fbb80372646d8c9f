/*
 * Runnable that, when run, asks the given SearchFillWordsGameView to show its hint; it keeps no
 * other state.
 */
package app.game.anim.view;

import com.jalsario.words.game.view.SearchFillWordsGameView;

public final class SearchFillWordsRefreshRunnable implements Runnable {
  public final SearchFillWordsGameView view;
  @Override
  public final void run() {
    view.showHint();
  }

  public SearchFillWordsRefreshRunnable(SearchFillWordsGameView view) {
    this.view = view;
  }
}
