// Stand-in for Checkout's purchase request: product type, sku and payload.
package h.b.a.a;

public class f0 {
    public final String a;
    public final String b;
    public final String c;

    public f0(String product, String sku, String payload) {
        this.a = product;
        this.b = sku;
        this.c = payload;
    }
}
