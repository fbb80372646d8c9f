// Stand-in for Google Mobile Ads' rewarded load listener: hands the loaded ad or the error to the
// caller's callback.
package d.e.b.d.g.a;

import d.e.b.d.a.f0.c_2;
import d.e.b.d.a.o;

public class hi {
    private final c_2 callback;
    private final ei ad;

    public hi(c_2 callback, ei ad) {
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
