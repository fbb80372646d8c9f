// Stand-in for Google Mobile Ads' interstitial load listener: hands the loaded ad or the error to the
// caller's callback.
package d.e.b.d.g.a;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ji2<T> {
    private final InterstitialAdLoadCallback callback;
    private final T ad;

    public ji2(InterstitialAdLoadCallback callback, T ad) {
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
