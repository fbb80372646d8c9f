/*
 * Declares a WordTrip level won only when every cell with a non-empty letter is in STATE_FINISH;
 * cells with an empty letter are ignored, and no letter may be null. On a win it reports through
 * view.gameHelper, which must be a BaseGameActivity.
 */
package app.game.anim.view;

import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.game.view.WordTripGameView;
import com.jalsario.words.model.word_trip.WordTripGameCell;

import java.util.List;

public final class WordTripFinishCheckRunnable implements Runnable {
  public final WordTripGameView view;
  @Override
  public final void run() {
    boolean win = true;
    for(List<WordTripGameCell> gridRow : view.gridRows) {
      for(WordTripGameCell cell : gridRow) {
        if (!cell.getLetter().equals("") && cell.getState() != WordTripGameCell.STATE_FINISH) {
          win = false;
        }
      }
    }
    if (win) {
      ((BaseGameActivity) view.gameHelper).onLevelFinished();
    }
  }

  public WordTripFinishCheckRunnable(WordTripGameView view) {
    this.view = view;
  }
}
