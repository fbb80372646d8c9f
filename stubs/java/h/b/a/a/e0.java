// Stand-in for Checkout's PurchaseFlow: passes the end of a purchase on to the listener it was made with.
package h.b.a.a;

/**
 * Unlike Checkout's, nothing here handles onActivityResult or verifies.
 */
public class e0 implements k0<Object> {
    private final k0<Object> listener;

    public e0(k0<Object> listener) {
        this.listener = listener;
    }

    @Override
    public void a(Object purchase) {
        listener.a(purchase);
    }

    @Override
    public void d(int responseCode, Exception e) {
        listener.d(responseCode, e);
    }
}
