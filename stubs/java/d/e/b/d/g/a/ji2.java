// Stand-in for Google Mobile Ads' interstitial load listener: hands the loaded ad or the error to the
// caller's callback.
package d.e.b.d.g.a;

import d.e.b.d.a.a0.b_2;
import d.e.b.d.a.o;

public class ji2<T> {
    private final b_2 callback;
    private final T ad;

    public ji2(b_2 callback, T ad) {
        this.callback = callback;
        this.ad = ad;
    }

    public void a(o error) {
        callback.a(error);
    }

    public void b() {
        callback.b(ad);
    }
}
