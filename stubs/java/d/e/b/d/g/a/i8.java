// Stand-in for Google Mobile Ads' interstitial ad implementation: b is its remote ad manager.
package d.e.b.d.g.a;

import android.content.Context;

import d.e.b.d.a.a0.a_2;

public class i8 extends a_2 {
    public final fk2 b = new fk2();

    public i8(Context context, String adUnitId) {
    }
}
