/*
 * Runnable that shows the rate dialog for its activity through AppHelper, passing a
 * WinDialogAfterAdListener so that going on from the dialog leads to the interstitial and then the
 * pending listener.
 */
package app.game.listeners;

import app.wordgame.AppHelper;

import com.jalsario.words.activity.BaseGameActivity;

public final class ShowRateDialogRunnable implements Runnable {

    public final BaseGameActivity activity;

    @Override
    public final void run() {
        // Passes a listener that stores a pending win-dialog click and hands it to
        // showInterstitialThen.
        AppHelper.showRateDialog(activity, new WinDialogAfterAdListener(activity));
    }

    public ShowRateDialogRunnable(BaseGameActivity activity) {
        this.activity = activity;
    }
}
