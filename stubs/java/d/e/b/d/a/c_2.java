// Stand-in for Google Mobile Ads' AdListener of a banner: r() load failed, o() clicked.
package d.e.b.d.a;

public abstract class c_2 {
    public void r(o loadAdError) {
    }

    public void o() {
    }
}
