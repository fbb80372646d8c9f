// Stand-in for Google Mobile Ads' built ad request.
package d.e.b.d.g.a;

public class zl2 {
    public zl2(yl2 builder) {
    }
}
