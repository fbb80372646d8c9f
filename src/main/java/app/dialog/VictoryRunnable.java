/*
 * Stateless Runnable, shared through its single instance, that plays the victory sound when run.
 */
package app.dialog;

import app.promo.SoundManager;

public final class VictoryRunnable implements Runnable {
    public static final VictoryRunnable instance = new VictoryRunnable();

    @Override
    public final void run() {
        SoundManager.playSound(SoundManager.SoundEffect.VICTORY);
    }
}
