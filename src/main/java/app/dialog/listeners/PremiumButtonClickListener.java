/*
 * On click, plays a tap sound and then asks the held activity's billing helper to connect, passing
 * a PurchaseFlowListener built for that activity and the id premiumversion.
 */
package app.dialog.listeners;

import android.view.View;

import app.game.listeners.BaseActivity;
import app.game.listeners.PurchaseFlowListener;
import app.promo.SoundManager;

public final class PremiumButtonClickListener implements View.OnClickListener {
    public final BaseActivity controller;

    public PremiumButtonClickListener(final BaseActivity controller) { this.controller = controller;
    }

    @Override public final void onClick(final View view) {
        final BaseActivity presenter = this.controller;
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        presenter.billingHelper.startConnection(new PurchaseFlowListener(presenter, "premiumversion"));
    }
}
