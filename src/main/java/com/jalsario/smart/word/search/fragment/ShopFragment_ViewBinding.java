/*
 * Binds ShopFragment's six views and puts a click handler on the buy button, then undoes both in
 * unbind. The buy view is looked up once, cast to ViewGroup for the premiumBtn field, and kept in
 * premiumBtnView so unbind can remove its listener. A click starts a billing connection with a
 * PurchaseFlowListener for the premiumversion SKU, but only while the fragment holds a purchase
 * host.
 */
package com.jalsario.smart.word.search.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

import app.game.listeners.PurchaseFlowListener;

public class ShopFragment_ViewBinding implements Unbinder {
    private ShopFragment target;

    /**
     * Kept apart from target.premiumBtn because unbind clears the target's fields and still needs
     * this view to remove its listener.
     */
    private View premiumBtnView;

    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;

        target.premiumRoot = Utils.findRequiredViewAsType(source, R.id.premiumRoot, "field 'premiumRoot'", ViewGroup.class);
        target.premiumPrice = Utils.findRequiredViewAsType(source, R.id.premiumPrice, "field 'premiumPrice'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.videoLoadingContainer, "field 'loadingContainer'", ViewGroup.class);
        target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shopTitle, "field 'shopTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.buyBtn, "field 'premiumBtn' and method 'onBuyClick'");
        target.premiumBtn = Utils.castView(view, R.id.buyBtn, "field 'premiumBtn'", ViewGroup.class);
        premiumBtnView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // start two purchase flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Starts the premium purchase
                if (target.purchaseListener != null) {
                    target.purchaseListener.billingHelper.startConnection(new PurchaseFlowListener(target.purchaseListener, "premiumversion"));
                }
            }
        });
    }

    @Override
    public void unbind() {
        ShopFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.premiumRoot = null;
        target.premiumPrice = null;
        target.recyclerView = null;
        target.loadingContainer = null;
        target.shopTitle = null;
        target.premiumBtn = null;

        // Removing the listener drops the anonymous handler, which holds a reference to the target
        // fragment.
        premiumBtnView.setOnClickListener(null);
        premiumBtnView = null;
    }
}
