/*
 * Finishes one letter's flight when its animator ends: the target cell is marked STATE_FINISH, the
 * flying cell is dropped from the view's flyingCells, and postInvalidate, which may be called from
 * any thread, schedules a redraw.
 */
package app.game.anim.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jalsario.words.game.view.WordTripGameView;
import com.jalsario.words.model.word_trip.WordTripGameCell;

public class WordTripRemoveListener extends AnimatorListenerAdapter {

    /**
     * removedCell is the key removed from flyingCells; cell is the one marked as finished.
     */
    public final WordTripGameCell removedCell;
    public final WordTripGameCell cell;
    public final WordTripGameView view;

    public WordTripRemoveListener(final WordTripGameView view,
                                  final WordTripGameCell cell,
                                  final WordTripGameCell removedCell) {
        this.view = view;
        this.cell = cell;
        this.removedCell = removedCell;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        cell.setState(WordTripGameCell.STATE_FINISH);
        view.flyingCells.remove(removedCell);
        view.postInvalidate();
    }
}
