// Stand-in for Google Mobile Ads' rewarded load listener: hands the loaded ad or the error to the
// caller's callback.
package d.e.b.d.g.a;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class hi {
    private final RewardedAdLoadCallback callback;
    private final ei ad;

    public hi(RewardedAdLoadCallback callback, ei ad) {
        this.callback = callback;
        this.ad = ad;
    }

    public void a(LoadAdError error) {
        callback.onAdFailedToLoad(error);
    }

    public void b() {
        callback.onAdLoaded(ad);
    }
}
