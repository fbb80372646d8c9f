// Stand-in for Google Mobile Ads' LoadAdError: the error a failed load reports.
package d.e.b.d.a;

public class o extends a_2 {
    public o(int code, String message) {
        super(code, message);
    }
}
