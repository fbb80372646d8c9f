/*
 * Runnable that decides whether a cookie-words level is complete and, if so, tells the game
 * activity the level is finished.
 */
package app.game.anim.view;

import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.game.view.CookieWordsGameView;
import com.jalsario.words.model.cookie_words.CookieWordGameCell;

public final class CookieWordsCompletionCheck implements Runnable {
    public final CookieWordsGameView view;

    public CookieWordsCompletionCheck(CookieWordsGameView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // the level is finished once every cell holding a letter is in the finished state
        int column = 0;
        int columnCount = view.columns;
        while (column < columnCount) {
            int row = 0;
            int rowCount = view.rows;
            while (row < rowCount) {
                // Cells with an empty letter are ignored. The first lettered cell that is not
                // finished ends the check without reporting anything. A grid with no lettered
                // cells finishes at once.
                if (!view.cells[column][row].getLetter().equals("") && view.cells[column][row].getState() != CookieWordGameCell.STATE_FINISH) {
                    return;
                }
                row++;
            }
            column++;
        }
        ((BaseGameActivity) view.gameListener).onLevelFinished();
    }
}
