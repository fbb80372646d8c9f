// Stand-in for Firebase remote config's step after defaults are stored: completes with nothing.
package d.e.d.w;

import d.e.b.d.i.e;

public final class f_2 implements e<d.e.d.w.n.f_2, Void> {
    public static final f_2 a = new f_2();

    @Override
    public d.e.b.d.i.f_2<Void> a(d.e.d.w.n.f_2 container) {
        return d.e.b.d.b.a_2.H(null);
    }
}
