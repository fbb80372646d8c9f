// Stand-in for Google Mobile Ads' RewardedAd: a show reports shown, tells the caller's listener that
// the reward was earned, then dismissed.
package d.e.b.d.a.f0;

import android.app.Activity;

import d.e.b.d.a.m;
import d.e.b.d.a.s;
import d.e.b.d.g.a.uk;

public class b_2 {
    public m callback;

    public void a(m callback) {
        this.callback = callback;
    }

    public void b(Activity activity, s rewardListener) {
        uk.b.post(() -> {
            m shown = callback;
            if (shown != null) {
                shown.c();
            }
            rewardListener.a();
            if (shown != null) {
                shown.a();
            }
        });
    }
}
