// Stand-in for Google Mobile Ads' InitializationStatus.
package d.e.b.d.a.y;

public class b_2 {
}
