/*
 * Animator update listener that copies each animated RectF into the cell and posts a redraw, so
 * the cell's box follows the animation frame by frame.
 */
package app.game.anim.view;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import com.jalsario.words.game.view.WordTripGameView;
import com.jalsario.words.model.word_trip.WordTripGameCell;

public final class WordTripRectListener implements ValueAnimator.AnimatorUpdateListener {
    public final WordTripGameView view;
    public final WordTripGameCell cell;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must yield RectF values, for example through ofObject with a rect
        // evaluator; any other type throws ClassCastException here.
        cell.setRect((RectF) valueAnimator.getAnimatedValue());
        view.postInvalidate();
    }

    public WordTripRectListener(WordTripGameView wordTripGameView, WordTripGameCell wordTripGameCell) {
        this.view = wordTripGameView;
        this.cell = wordTripGameCell;
    }
}
