// Stand-in for Google Mobile Ads' RewardedAdLoadCallback: a() load failed, b() loaded (the ad).
package d.e.b.d.a.f0;

import d.e.b.d.a.o;

public abstract class c_2 {
    public void a(o loadAdError) {
    }

    public void b(Object rewardedAd) {
    }
}
