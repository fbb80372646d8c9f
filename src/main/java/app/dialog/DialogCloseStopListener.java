/*
 * Animation stop callback that calls onOffersShown on the DialogWin once the animation it is
 * attached to ends.
 */
package app.dialog;

import com.jalsario.words.dialog.DialogWin;

import com.github.florent37.viewanimator.AnimationListener;

public final class DialogCloseStopListener implements AnimationListener.Stop {
    public final DialogWin dialog;

    @Override
    public final void onStop() {
        dialog.onOffersShown();
    }

    public DialogCloseStopListener(DialogWin dialog) {
        this.dialog = dialog;
    }
}
