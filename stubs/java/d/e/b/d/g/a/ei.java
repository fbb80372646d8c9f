// Stand-in for Google Mobile Ads' rewarded ad implementation: a is its remote ad manager, b the context.
package d.e.b.d.g.a;

import android.content.Context;

import d.e.b.d.a.f0.b_2;

public class ei extends b_2 {
    public final fk2 a = new fk2();
    public final Context b;

    public ei(Context context, String adUnitId) {
        this.b = context;
    }
}
