/*
 * When a cookie-word cell's removal animation ends, marks the cell finished, removes the removed
 * cell from the view's animating cells and posts a redraw. The finished cell and the removed cell
 * are passed separately and can differ.
 */
package app.game.anim.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jalsario.words.game.view.CookieWordsGameView;
import com.jalsario.words.model.cookie_words.CookieWordGameCell;

public class CookieWordRemovalListener extends AnimatorListenerAdapter {

    public final CookieWordsGameView gameView;
    public final CookieWordGameCell cell;
    public final CookieWordGameCell removedCell;

    public CookieWordRemovalListener(CookieWordsGameView gameView, CookieWordGameCell cell, CookieWordGameCell removedCell) {
        this.gameView = gameView;
        this.cell = cell;
        this.removedCell = removedCell;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        // The state is set before the redraw request, so the next draw already sees the cell as
        // finished.
        cell.setState(CookieWordGameCell.STATE_FINISH);

        gameView.animatingCells.remove(removedCell);
        gameView.postInvalidate();
    }
}
