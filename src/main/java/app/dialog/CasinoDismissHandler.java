package app.dialog;

import android.content.DialogInterface;

import com.jalsario.words.dialog.DialogCasino;

import d.d.a.a.g_2;

public final class CasinoDismissHandler implements DialogInterface.OnDismissListener {
    public final DialogCasino dialog;

    public CasinoDismissHandler(DialogCasino dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DialogCasino casinoDialog = this.dialog;
        g_2 animator = casinoDialog.animator;
        // The animator may be null, so it is checked first.
        if (animator != null) {
            animator.c();
        }
        // Clearing activity makes a pending CasinoSpinFinisher return early.
        casinoDialog.activity = null;
    }
}
