// Stand-in for Google Mobile Ads' FullScreenContentCallback: a() dismissed, b() failed to show, c() shown.
package d.e.b.d.a;

public abstract class m {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
