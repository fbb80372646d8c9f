// Stand-in for Google Mobile Ads' mediation adapter provider.
package d.e.b.d.g.a;

public class ya {
}
