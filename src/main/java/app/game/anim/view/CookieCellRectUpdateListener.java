/*
 * Animator update listener that moves a cookie cell by copying each animated rectangle into it and
 * asking the view to redraw.
 */
package app.game.anim.view;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import com.jalsario.words.game.view.CookieWordsGameView;
import com.jalsario.words.model.cookie_words.CookieWordGameCell;

public final class CookieCellRectUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CookieWordsGameView view;
    public final CookieWordGameCell cell;

    public CookieCellRectUpdateListener(CookieWordsGameView view, CookieWordGameCell cell) {
        this.view = view;
        this.cell = cell;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        // The animator must yield RectF values, or this cast throws on the first frame. The
        // rectangle is handed to the cell by reference.
        cell.setRect((RectF) animatedValue);
        // postInvalidate is used rather than invalidate, so the redraw request is valid from any
        // thread.
        view.postInvalidate();
    }
}
