package app.promo.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.wordgame.AppHelper;
import app.promo.AnalyticsEvent;
import app.promo.SoundManager;

public class InterstitialAdCallback extends FullScreenContentCallback {
    public final InterstitialAdLoader loader;
    public final String adUnitId;

    public InterstitialAdCallback(InterstitialAdLoader parent, String adUnitId) {
        this.loader = parent;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad failed to show.
        Log.d("TAG", "The ad failed to show. " + adError.message);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        SoundManager.stopMusic();
        // Clearing the reference turns show into a no-op until the reload on dismissal delivers a
        // new ad.
        loader.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        AppHelper.logEvent(AnalyticsEvent.TotalAdsClosed);
        AppHelper.logEvent(AnalyticsEvent.AdsClosed);
        if (loader.listener != null) {
            // Resumes the click held back while the ad was up; listener may be null.
            loader.listener.runPendingClick();
        }
        SoundManager.playMusic();
        // Restart the ad
        loader.loadAd(adUnitId);
    }
}
