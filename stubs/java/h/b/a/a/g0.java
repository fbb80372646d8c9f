// Stand-in for Checkout's PurchaseVerifier: passes the verified purchases on to the listener.
package h.b.a.a;

import java.util.List;

public interface g0 {
    void a(List<c0> purchases, k0<List<c0>> callback);
}
