/*
 * Resumes a paused knowledge-words game when run: clears the paused flag, lets the game view
 * accept play again, starts the timer and makes a hint available.
 */
package app.game.anim;

import com.jalsario.words.game.KnowledgeWordsGameActivity;

public final class KnowledgeWordsEnableRunnable implements Runnable {
    public final KnowledgeWordsGameActivity activity;

    public KnowledgeWordsEnableRunnable(KnowledgeWordsGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.paused = false;
        activity.gameView.setCanPlay(true);
        activity.startTimer();
        activity.hintAvailable = true;
    }
}
