// Stand-in for Google Mobile Ads' interstitial ad implementation: b is its remote ad manager.
package d.e.b.d.g.a;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class i8 extends InterstitialAd {
    public final fk2 b = new fk2();

    public i8(Context context, String adUnitId) {
    }
}
