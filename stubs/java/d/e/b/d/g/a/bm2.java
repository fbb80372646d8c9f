// Stand-in for Google Mobile Ads' banner core: h is the remote ad manager once an ad has loaded.
package d.e.b.d.g.a;

public class bm2 {
    public fk2 h;
}
