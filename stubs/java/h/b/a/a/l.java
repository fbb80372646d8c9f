// Stand-in for Checkout's activity checkout: g holds the purchase flows by request code (51966); it is
// always ready and hands its requests to the listener (b_2).
package h.b.a.a;

import android.util.SparseArray;

public class l {
    public final d_2 billing;
    public final SparseArray<e0> g = new SparseArray<>();

    public l(d_2 billing) {
        this.billing = billing;
    }

    public void startConnection(b_2 listener) {
        // Calls the listener at once on the calling thread; Checkout waits for the billing service
        // to connect.
        listener.a(new d_2.k(billing, this));
    }

    public e0 createPurchaseFlow(k0<Object> listener) {
        e0 flow = new e0(listener);
        g.put(51966, flow);
        return flow;
    }

    public void destroyPurchaseFlow() {
        g.remove(51966);
    }

    // Checkout's EmptyListener: a() is told when the checkout is ready.
    public abstract static class b_2 {
        public void a(f_2 requests) {
        }
    }
}
