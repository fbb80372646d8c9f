// Stand-in for Google Mobile Ads' status used when initialization is unavailable for a session.
package d.e.b.d.g.a;

public class hm2 {
    public hm2(cm2 manager) {
    }
}
