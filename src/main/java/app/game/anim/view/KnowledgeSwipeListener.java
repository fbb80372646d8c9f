/*
 * Turns horizontal drags on a knowledge-game cell into swipes. A press selects the placed cell
 * under the finger, and scrolling moves that cell with the finger. Once the total drag passes the
 * threshold, the cell is animated off the left or right side. Starting an animation sets the
 * view's canPlay to false, which makes later scrolls do nothing; the view and cell go to the
 * animation's end listener.
 */
package app.game.anim.view;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.game.view.KnowledgeWordsGameView;
import com.jalsario.words.model.knowledge_words.KnowledgeCell;

public class KnowledgeSwipeListener extends GestureDetector.SimpleOnGestureListener {

    public final KnowledgeWordsGameView view;
    public final float swipeThreshold;

    public KnowledgeSwipeListener(KnowledgeWordsGameView view, float swipeThreshold) {
        this.view = view;
        this.swipeThreshold = swipeThreshold;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Selection is cleared first so a press outside every cell selects nothing; the first cell
        // whose rect contains the point wins.
        view.selectedCell = null;
        for (KnowledgeCell placedCell : view.placedCells) {
            if (placedCell.getRect().contains(e.getX(), e.getY())) {
                view.selectedCell = placedCell;
                break;
            }
        }

        // Each gesture starts its accumulated drag from zero.
        view.dragOffset = 0;

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent,
                            float distanceX, float distanceY) {

        // While canPlay is false, scrolls are consumed but move nothing.
        if (!view.canPlay) {
            return true;
        }

        final KnowledgeCell cell;

        if (view.selectedCell != null) {
            cell = view.selectedCell;
        } else {
            return true;
        }

        // distanceX is previous x minus current x, so it is positive when the finger moves left,
        // and the rect shifts by its negative to follow the finger. With a threshold of 100, drags
        // of 40 then 70 to the left make dragOffset 110 and trigger toLeft.
        view.dragOffset += distanceX;
        cell.getRect().offset(-distanceX, 0);

        if (view.dragOffset > swipeThreshold) {
            toLeft(cell);
            // Selection is cleared so the rest of this gesture cannot move a cell that is already
            // animating.
            view.selectedCell = null;
        } else if (view.dragOffset < -swipeThreshold) {
            toRight(cell);
            view.selectedCell = null;
        }

        view.invalidate();
        return true;
    }

    private void toLeft(KnowledgeCell cell) {
        view.canPlay = false;

        // Animates the left edge from its current x to -slotWidth over 250 ms, accelerating.
        ValueAnimator animS = ValueAnimator.ofFloat(cell.getRect().left, -view.slotWidth);
        animS.setDuration(250);
        animS.setInterpolator(new AccelerateInterpolator());
        animS.addUpdateListener(new KnowledgeCellHorizontalSlideListener(cell));
        animS.addListener(new KnowledgeLeftCellListener(view, cell));

        animS.start();
    }

    private void toRight(KnowledgeCell cell) {
        view.canPlay = false;

        // The target left edge is one slot width past the view's right side; this slide takes 200
        // ms.
        float width = view.viewWidth + view.slotWidth;

        ValueAnimator animW = ValueAnimator.ofFloat(cell.getRect().left, width);
        animW.setDuration(200);
        animW.setInterpolator(new AccelerateInterpolator());
        animW.addUpdateListener(new KnowledgeCellHorizontalAnimator(cell));
        animW.addListener(new KnowledgeRightCellListener(view, cell));

        animW.start();
    }
}
