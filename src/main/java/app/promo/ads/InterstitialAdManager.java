/*
 * Wraps the cross-promo interstitial ad. The constructor requests a load only when the cross-promo
 * manager is ready and holds no interstitial. show displays the ad, and the callback restores
 * music and runs the pending click whether the ad closes or fails to show. Nothing in this class
 * reloads the ad after it closes.
 */
package app.promo.ads;

import android.app.Activity;

import com.jalsario.crosspromo.CrossPromoManager;
import com.jalsario.crosspromo.InterstitialAdShowCallback;

import app.wordgame.AppHelper;
import app.game.listeners.PendingClickRunner;
import app.promo.AnalyticsEvent;
import app.promo.SoundManager;

public class InterstitialAdManager {

    public PendingClickRunner listener;

    public InterstitialAdManager(PendingClickRunner listener) {
        this.listener = listener;

        if (CrossPromoManager.get().isReady()) {
            if (!CrossPromoManager.get().isInterstitialLoaded()) {
                // The load result is discarded by NoOpInterstitialLoadCallback, so callers learn
                // the ad is ready only by polling isLoaded.
                CrossPromoManager.get().loadInterstitialAd(new NoOpInterstitialLoadCallback(this));
            }
        }
    }

    public boolean isLoaded() {
        return CrossPromoManager.get().isInterstitialLoaded();
    }

    public void show(final Activity activity) {
        // Music stops before the loaded check. Only the failed-to-show and closed callbacks play
        // it again.
        SoundManager.stopMusic();
        if (isLoaded()) {
            CrossPromoManager.get().showInterstitialAd(activity, new InterstitialAdShowCallback() {
                @Override
                public void onAdFailedToShow() {
                    AppHelper.logEvent(AnalyticsEvent.PromoInterstitialFailedToShow);
                    // Both the failure and the close paths run the pending click, so the game
                    // moves on whether or not the ad appeared.
                    if (listener != null) {
                        listener.runPendingClick();
                    }
                    SoundManager.playMusic();
                }

                @Override
                public void onAdOpened() {
                    AppHelper.logEvent(AnalyticsEvent.PromoInterstitialShown);
                }

                @Override
                public void onClick() {
                    AppHelper.logEvent(AnalyticsEvent.PromoInterstitialClick);
                }

                @Override
                public void onAdClosed() {
                    AppHelper.logEvent(AnalyticsEvent.PromoInterstitialClosed);
                    if (listener != null) {
                        listener.runPendingClick();
                    }
                    SoundManager.playMusic();
                }
            });
        }
    }
}
