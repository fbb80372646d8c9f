/*
 * When the premium dialog is dismissed, its settings dialog is closed too, so it does not stay on
 * screen alone.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

import com.jalsario.smart.word.search.dialog.DialogPremium;

public final class PremiumDialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogPremium premiumDialog;

    public PremiumDialogDismissListener(final DialogPremium premiumDialog) { this.premiumDialog = premiumDialog;
    }

    @Override public final void onDismiss(final DialogInterface dialogInterface) {
        final Dialog settingsDialog = premiumDialog.settingsDialog;
        // The null check covers a premium dialog whose settings dialog was never set, and
        // isShowing skips one that is already closed.
        if (settingsDialog != null && settingsDialog.isShowing()) { premiumDialog.settingsDialog.dismiss(); }
    }
}
