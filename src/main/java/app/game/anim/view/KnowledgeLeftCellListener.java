/*
 * Scores a knowledge cell once its animation toward the left ends. The cell always leaves
 * placedCells, and its direction decides between a correct answer and a wrong one.
 */
package app.game.anim.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ProgressBar;

import com.jalsario.words.game.KnowledgeWordsGameActivity;
import com.jalsario.words.game.view.KnowledgeWordsGameView;
import com.jalsario.words.model.knowledge_words.KnowledgeCell;

import app.promo.SoundManager;

public class KnowledgeLeftCellListener extends AnimatorListenerAdapter {
    public final KnowledgeCell cell;
    public final KnowledgeWordsGameView view;

    public KnowledgeLeftCellListener(KnowledgeWordsGameView view, KnowledgeCell cell) {
        this.view = view;
        this.cell = cell;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The cell is removed before the direction test, so it leaves the board whether the answer
        // was right or wrong.
        view.placedCells.remove(cell);
        // direction 1: the cell belongs to the left task
        if (cell.getDirection() == KnowledgeCell.DIRECTION_LEFT) {
            // gameListener must be this activity's GameListener, or the cast throws. The score and
            // the left progress bar are reached through it.
            KnowledgeWordsGameActivity.GameListener listener = (KnowledgeWordsGameActivity.GameListener) view.gameListener;
            SoundManager.playSound(SoundManager.SoundEffect.CORRECT_WORD);
            KnowledgeWordsGameActivity activity = listener.activity;
            // A correct left answer adds one to the score and one step to the left progress bar,
            // then hands on to the view's shared onCorrectAnswer.
            activity.score += 1.0F;
            ProgressBar leftTaskProgress = activity.leftTaskProgress;
            leftTaskProgress.setProgress(leftTaskProgress.getProgress() + 1);
            KnowledgeWordsGameView.onCorrectAnswer(view);
        } else {
            // A cell sent to the wrong side stops play before the timer listener is told of the
            // wrong word.
            view.canPlay = false;
            view.timerListener.onWrongWord();
        }
    }
}
