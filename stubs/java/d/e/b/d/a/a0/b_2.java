// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: a() load failed, b() loaded (the ad).
package d.e.b.d.a.a0;

import d.e.b.d.a.o;

public abstract class b_2 {
    public void a(o loadAdError) {
    }

    public void b(Object interstitialAd) {
    }
}
