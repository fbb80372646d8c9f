// Stand-in for Google Mobile Ads' RewardedAd: a show reports shown, earns the reward (written through
// the flags the caller passes), then dismissed.
package d.e.b.d.a.f0;

import android.app.Activity;

import app.promo.ads.RewardFlags;
import d.e.b.d.a.m;
import d.e.b.d.g.a.uk;

public class b_2 {
    public m callback;

    public void a(m callback) {
        this.callback = callback;
    }

    public void b(Activity activity, RewardFlags rewardListener) {
        uk.b.post(() -> {
            m shown = callback;
            if (shown != null) {
                shown.c();
            }
            rewardListener.flags[0] = true;
            if (shown != null) {
                shown.a();
            }
        });
    }
}
