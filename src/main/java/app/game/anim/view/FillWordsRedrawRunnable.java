package app.game.anim.view;

import com.jalsario.words.game.view.FillWordsGameView;

/**
 * Calls showHintPath on the view held since construction.
 */
public final class FillWordsRedrawRunnable implements Runnable {
  public final FillWordsGameView view;
  @Override
  public final void run() {
    final FillWordsGameView view = this.view;
    final int INITIAL_MODE = FillWordsGameView.INITIAL_MODE;
    // Only the hint path is shown here; the constant read above plays no part in the call.
    view.showHintPath();
  }

  public FillWordsRedrawRunnable(FillWordsGameView view) {
    this.view = view;
  }
}
