/*
 * Runs when the gift reveal animation stops: it refreshes the dialog's gift display for the
 * current user with the won gift, then moves the dialog to state 3.
 */
package app.dialog;

import com.jalsario.words.dialog.DialogCasino;
import com.jalsario.words.model.CasinoGift;

import app.wordgame.GameDataManager;

import com.github.florent37.viewanimator.AnimationListener;

public final class CasinoGiftClaimer implements AnimationListener.Stop {
    public final DialogCasino dialog;
    public final CasinoGift gift;

    public CasinoGiftClaimer(DialogCasino dialog, CasinoGift gift) {
        this.dialog = dialog;
        this.gift = gift;
    }

    @Override
    public final void onStop() {
        dialog.updateGift(GameDataManager.getInstance().getUser(), true, gift);
        dialog.state = 3;
    }
}
