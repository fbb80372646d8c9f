/*
 * Animation end listener that asks the knowledge-words view for another cell when the cell that
 * finished animating holds the last index.
 */
package app.game.anim.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jalsario.words.game.view.KnowledgeWordsGameView;

public class KnowledgeCellLastAnimationListener extends AnimatorListenerAdapter {
    public final int index;
    public final KnowledgeWordsGameView view;

    public KnowledgeCellLastAnimationListener(KnowledgeWordsGameView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Only the animation whose index equals the last position in placedCells triggers
        // addNextCell, and the size is read at the moment it ends. Listeners for earlier indices
        // do nothing.
        if (index == view.placedCells.size() - 1) {
            view.addNextCell();
        }
    }
}
