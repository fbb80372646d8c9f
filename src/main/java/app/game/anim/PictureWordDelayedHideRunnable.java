package app.game.anim;

public final class PictureWordDelayedHideRunnable implements Runnable {
    public final PictureWordStacksWordListener listener;

    public PictureWordDelayedHideRunnable(PictureWordStacksWordListener listener) {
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
