package app.game.anim.view;

import com.jalsario.words.game.view.FillWordsGameView;

/**
 * Calls showHintPath on the view held since construction.
 */
public final class FillWordsRedrawRunnable implements Runnable {
  public final FillWordsGameView view;
  @Override
  public final void run() {
    // Only the hint path is shown here.
    view.showHintPath();
  }

  public FillWordsRedrawRunnable(FillWordsGameView view) {
    this.view = view;
  }
}
