/*
 * Runnable that turns off the fill-words view's highlightActive flag when it runs.
 */
package app.game.anim.view;

import com.jalsario.words.game.view.FillWordsGameView;

public final class FillWordsUnlockRunnable implements Runnable {

    public final FillWordsGameView view;

    public FillWordsUnlockRunnable(FillWordsGameView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.highlightActive = false;
    }
}
