/*
 * Runnable that only clears the highlighting flag of the given SearchFillWordsGameView; it does
 * not request a redraw itself.
 */
package app.game.anim.view;

import com.jalsario.words.game.view.SearchFillWordsGameView;

public final class SearchFillWordsResetRunnable implements Runnable {
  public final SearchFillWordsGameView view;
  @Override
  public final void run() {
    view.isHighlighting = false;
  }

  public SearchFillWordsResetRunnable(SearchFillWordsGameView view) {
    this.view = view;
  }
}
