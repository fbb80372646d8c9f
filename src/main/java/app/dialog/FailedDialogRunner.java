/*
 * Shared stateless runnable that plays the failure sound effect when run.
 */
package app.dialog;

import app.promo.SoundManager;

public final class FailedDialogRunner implements Runnable {
    public static final FailedDialogRunner instance = new FailedDialogRunner();

    @Override
    public final void run() {
        SoundManager.playSound(SoundManager.SoundEffect.FAILED);
    }
}
