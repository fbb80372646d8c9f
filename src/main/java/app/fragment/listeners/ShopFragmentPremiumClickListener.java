/*
 * Starts the premium purchase from the shop fragment: the fragment's purchaseListener activity
 * connects its billing helper with a PurchaseFlowListener built for itself and the id
 * premiumversion.
 */
package app.fragment.listeners;

import android.view.View;

import com.jalsario.smart.word.search.fragment.ShopFragment;

import app.game.listeners.BaseActivity;
import app.game.listeners.PurchaseFlowListener;

public final class ShopFragmentPremiumClickListener implements View.OnClickListener {
    public final ShopFragment fragment;

    public ShopFragmentPremiumClickListener(final ShopFragment fragment) { this.fragment = fragment;
    }

    @Override public final void onClick(final View view) {
        final ShopFragment shopFragment = this.fragment;
        // purchaseListener must be set on the fragment before a click, as it is dereferenced
        // unchecked.
        final BaseActivity purchaseListener = shopFragment.purchaseListener;
        purchaseListener.billingHelper.startConnection(new PurchaseFlowListener(purchaseListener, "premiumversion"));
    }
}
