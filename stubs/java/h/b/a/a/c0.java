// Stand-in for Checkout's Purchase: a the sku, e the signed data, f the signature.
package h.b.a.a;

public class c0 {
    public final String a;
    public final String e;
    public final String f;

    public c0(String sku, String data, String signature) {
        this.a = sku;
        this.e = data;
        this.f = signature;
    }
}
