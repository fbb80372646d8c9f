/*
 * Runnable that, when run, asks the game activity reached through the listener's parent to update
 * its bonus progress; it holds only that listener.
 */
package app.game.anim;

public final class PictureWordDelayedProgressUpdate implements Runnable {
    public final PictureWordStacksWordListener listener;

    public PictureWordDelayedProgressUpdate(PictureWordStacksWordListener listener) {
        this.listener = listener;
    }

    /**
     * Updates bonus progress once the delay set by the word listener has passed.
     */
    @Override
    public final void run() {
        listener.parent.activity.updateBonusProgress();
    }
}
