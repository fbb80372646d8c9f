// Stand-in for Google Mobile Ads' rewarded ad implementation: a is its remote ad manager, b the context.
package d.e.b.d.g.a;

import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class ei extends RewardedAd {
    public final fk2 a = new fk2();
    public final Context b;

    public ei(Context context, String adUnitId) {
        this.b = context;
    }
}
