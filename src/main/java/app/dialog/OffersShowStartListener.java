/*
 * Start callback that makes the offers container visible, so a hidden container appears as soon as
 * its scale animation begins.
 */
package app.dialog;

import android.view.View;

import com.jalsario.words.dialog.DialogWin;

import com.github.florent37.viewanimator.AnimationListener;

public final class OffersShowStartListener implements AnimationListener.Start {
    public final DialogWin dialog;

    @Override
    public final void onStart() {
        dialog.offersContainer.setVisibility(View.VISIBLE);
    }

    public OffersShowStartListener(DialogWin dialog) {
        this.dialog = dialog;
    }
}
