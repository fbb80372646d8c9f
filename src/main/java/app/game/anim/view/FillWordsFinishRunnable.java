/*
 * Turns off the FillWordsGameView's highlight and, when a host listener is set, reports the
 * finished level to it; the host must then be a BaseGameActivity, or the cast fails.
 */
package app.game.anim.view;

import app.game.anim.WordGameListener;

import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.game.view.FillWordsGameView;

public final class FillWordsFinishRunnable implements Runnable {
  public final FillWordsGameView view;
  @Override
  public final void run() {
    view.highlightActive = false;
    WordGameListener listener = view.host;
    if (listener != null) {
      ((BaseGameActivity) listener).onLevelFinished();
    }
  }

  public FillWordsFinishRunnable(FillWordsGameView view) {
    this.view = view;
  }
}
