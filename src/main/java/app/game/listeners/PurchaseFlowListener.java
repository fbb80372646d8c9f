/*
 * Starts a purchase for one sku when b_2's callback a delivers its result. It logs the start,
 * fetches the entry stored under 51966 in billingHelper.g, and passes that entry, together with an
 * f0 built from "inapp" and the sku, to e on the result's outer instance.
 */
package app.game.listeners;

import android.util.Pair;

import app.wordgame.AppHelper;
import app.promo.AnalyticsEvent;

import h.b.a.a.d_2;
import h.b.a.a.e0;
import h.b.a.a.f0;
import h.b.a.a.f_2;
import h.b.a.a.l.b_2;

/**
 * Purchase flow initialization listener
 */
public class PurchaseFlowListener extends b_2 {

    public final BaseActivity flow;

    public final String sku;

    public PurchaseFlowListener(BaseActivity flow, String sku) {
        this.flow = flow;
        this.sku = sku;
    }

    @Override
    public void a(f_2 result) {
        AppHelper.logEvent(AnalyticsEvent.PurchasesInit, Pair.create("sku", this.sku));
        e0 purchaseFlow = this.flow.billingHelper.g.get(51966);
        // If that entry is absent, an IllegalArgumentException is thrown after the start event has
        // already been logged.
        if (purchaseFlow == null) {
            throw new IllegalArgumentException("Purchase flow doesn't exist. Have you forgotten to create it?");
        }
        d_2.k requests = (d_2.k) result;
        f0 purchaseParams = new f0("inapp", this.sku, null);
        requests.this$0.e(purchaseParams, requests.b(purchaseFlow), requests.a);
    }
}
