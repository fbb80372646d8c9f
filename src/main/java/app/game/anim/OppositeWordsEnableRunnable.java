/*
 * Resumes the opposite-words game when run by clearing paused, re-enabling play in the game view
 * and starting the timer; no hint flag is touched.
 */
package app.game.anim;

import com.jalsario.words.game.OppositeWordsGameActivity;

public final class OppositeWordsEnableRunnable implements Runnable {
    public final OppositeWordsGameActivity activity;

    public OppositeWordsEnableRunnable(OppositeWordsGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.paused = false;
        activity.gameView.setCanPlay(true);
        activity.startTimer();
    }
}
