/*
 * Shared stateless dismiss listener that plays the tap sound effect whenever a dialog it is
 * attached to is dismissed.
 */
package app.dialog;

import android.content.DialogInterface;

import app.promo.SoundManager;

public final class TapTrackingDismissListener implements DialogInterface.OnDismissListener {
    public static final TapTrackingDismissListener INSTANCE = new TapTrackingDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
    }
}
