// Stand-in for Checkout's RequestListener: a() success with the result, d() error with a response code.
package h.b.a.a;

public interface k0<R> {
    void a(R result);

    void d(int responseCode, Exception e);
}
