// Stand-in for Checkout's Billing: always unpaid, no server. A purchase ends as cancelled by the user;
// the only purchases are those a test adds with addPurchase, and they pass the configured verifier.
package h.b.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;

    /**
     * Shared by every instance and filled only by addPurchase, unlike Checkout, where owned
     * purchases come from the Play billing service.
     */
    private static final List<c0> purchases = new ArrayList<>();

    public final Context context;
    public final h_2 configuration;

    public d_2(Context context, h_2 configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    // Only a test calls this.
    public static void addPurchase(c0 purchase) {
        synchronized (purchases) {
            purchases.add(purchase);
        }
    }

    // runs a purchase request: it ends as cancelled
    public void e(f0 request, k0<Object> listener, Object tag) {
        listener.d(USER_CANCELED, new Exception("Purchase of " + request.b + " cancelled"));
    }

    public void loadPurchases(k0<List<c0>> listener) {
        List<c0> owned;
        synchronized (purchases) {
            owned = new ArrayList<>(purchases);
        }
        configuration.c().a(owned, listener);
    }

    /**
     * Matches by sku and removes from this in-memory list; Checkout's consume goes through the
     * Play billing service.
     */
    public void consume(String sku, k0<Object> listener) {
        c0 consumed = null;
        synchronized (purchases) {
            for (c0 purchase : purchases) {
                if (purchase.a.equals(sku)) {
                    consumed = purchase;
                    purchases.remove(purchase);
                    break;
                }
            }
        }
        if (consumed == null) {
            listener.d(ITEM_NOT_OWNED, new Exception(sku + " is not owned"));
        } else {
            listener.a(consumed);
        }
    }

    // Checkout's Billing.Configuration: c() the purchase verifier, d() the public key.
    public interface h_2 {
        g0 c();

        String d();
    }

    // Checkout's requests of one checkout: this$0 the billing, a the tag.
    public static class k implements f_2 {
        public final d_2 this$0;
        public final Object a;

        public k(d_2 billing, Object tag) {
            this.this$0 = billing;
            this.a = tag;
        }

        public k0<Object> b(k0<Object> listener) {
            return listener;
        }
    }
}
