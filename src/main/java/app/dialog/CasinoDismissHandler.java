/*
 * On dismiss, cancels the spin animation and clears the dialog's activity, so a pending
 * CasinoSpinFinisher returns without spinning.
 */
package app.dialog;

import android.content.DialogInterface;

import com.jalsario.words.dialog.DialogCasino;

import com.github.florent37.viewanimator.ViewAnimator;

public final class CasinoDismissHandler implements DialogInterface.OnDismissListener {
    public final DialogCasino dialog;

    public CasinoDismissHandler(DialogCasino dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DialogCasino casinoDialog = this.dialog;
        ViewAnimator animator = casinoDialog.animator;
        // animator is set only once CasinoSpinStarter has run, so it can still be null here.
        if (animator != null) {
            animator.cancel();
        }
        casinoDialog.activity = null;
    }
}
