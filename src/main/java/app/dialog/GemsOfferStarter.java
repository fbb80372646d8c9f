/*
 * When the previous animation stops, this clears the offers area and animates the gem counter with
 * the user's current gem total and the stored amount. The listener it passes does nothing on
 * finish.
 */
package app.dialog;

import com.jalsario.words.dialog.DialogWin;

import com.github.florent37.viewanimator.AnimationListener;

public final class GemsOfferStarter implements AnimationListener.Stop {
    public final DialogWin dialog;
    public final int amount;

    public GemsOfferStarter(DialogWin dialog, int amount) {
        this.dialog = dialog;
        this.amount = amount;
    }

    @Override
    public final void onStop() {
        dialog.offersContainer.removeAllViews();
        dialog.animateGems(dialog.user.getGems(), amount, NoOpAnimationListener.instance);
    }
}
