/*
 * Starts the purchase of the premium version from the shop dialog: a tap sound plays, then the
 * held activity's billing helper opens a connection with a PurchaseFlowListener built for that
 * activity and the fixed id premiumversion.
 */
package app.dialog.listeners;

import android.view.View;

import com.jalsario.smart.word.search.dialog.DialogShop;

import app.game.listeners.BaseActivity;
import app.game.listeners.PurchaseFlowListener;
import app.promo.SoundManager;

public final class DialogShopPremiumClickListener implements View.OnClickListener {
    public final BaseActivity controller;

    public DialogShopPremiumClickListener(final BaseActivity controller) { this.controller = controller;
    }

    @Override public final void onClick(final View view) {
        final BaseActivity presenter = this.controller;
        final int defaultValue = DialogShop.DEFAULT_VALUE;
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        presenter.billingHelper.startConnection(new PurchaseFlowListener(presenter, "premiumversion"));
    }
}
