/*
 * Sets the offers container to VISIBLE when the animation it is attached to starts;
 * OffersShowThenCallback uses it for its grow-in.
 */
package app.dialog;

import android.view.View;

import com.jalsario.words.dialog.DialogWin;

import com.github.florent37.viewanimator.AnimationListener;

public final class OffersVisibleListener implements AnimationListener.Start {
    public final DialogWin dialog;

    @Override
    public final void onStart() {
        dialog.offersContainer.setVisibility(View.VISIBLE);
    }

    public OffersVisibleListener(DialogWin dialog) {
        this.dialog = dialog;
    }
}
