/*
 * Turns off the SearchFillWordsGameView's highlighting flag and, when the view has a game activity
 * listener, reports the finished level to it; that listener must be a BaseGameActivity for the
 * cast to succeed.
 */
package app.game.anim.view;

import app.game.anim.WordGameListener;

import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.game.view.SearchFillWordsGameView;

public final class SearchFillWordsFinishRunnable implements Runnable {
  public final SearchFillWordsGameView view;
  @Override
  public final void run() {
    view.isHighlighting = false;
    WordGameListener listener = view.gameActivity;
    if (listener != null) {
      ((BaseGameActivity) listener).onLevelFinished();
    }
  }

  public SearchFillWordsFinishRunnable(SearchFillWordsGameView view) {
    this.view = view;
  }
}
