/*
 * Makes the casino button visible as its scale-in animation starts, so it appears while growing
 * from zero; CasinoButtonRevealer attaches this listener.
 */
package app.dialog;

import android.view.View;

import com.jalsario.words.dialog.DialogCasino;

import com.github.florent37.viewanimator.AnimationListener;

public final class CasinoButtonShowListener implements AnimationListener.Start {
    public final DialogCasino dialog;

    public CasinoButtonShowListener(DialogCasino dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onStart() {
        dialog.casinoBtn.setVisibility(View.VISIBLE);
    }
}
