/*
 * Loads a Google interstitial ad into the public interstitialAd field and shows it on demand.
 * loadAd builds a request and hands the ads manager an anonymous load callback; that callback
 * stores the ad and attaches an InterstitialAdCallback, which clears the field once the ad is on
 * screen and calls loadAd again on dismissal. show does nothing until a load has succeeded, so
 * callers may call it at any time.
 */
package app.promo.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.AdRequestParcel;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.InternalAdRequest;
import com.google.android.gms.internal.ads.InternalAdRequestBuilder;
import com.google.android.gms.internal.ads.InterstitialAdImpl;
import com.google.android.gms.internal.ads.InterstitialLoadListener;

import app.wordgame.AppHelper;
import app.wordgame.RemoteConfigManager;
import app.wordgame.WordApp;
import app.game.listeners.PendingClickRunner;
import app.promo.AnalyticsEvent;

import java.util.Objects;

public class InterstitialAdLoader {
    /**
     * InterstitialAdCallback calls runPendingClick on this after the ad is dismissed, and checks
     * it for null first.
     */
    public PendingClickRunner listener;
    // The InterstitialAD object.
    public InterstitialAd interstitialAd;

    public InterstitialAdLoader(String adUnitId, PendingClickRunner listener) {
        this.listener = listener;
        // The first load starts in the constructor, so an ad may be ready before show is first
        // called.
        loadAd(adUnitId);
    }

    public final void loadAd(final String adUnitId) {
        WordApp app = WordApp.instance;
        final String unitId;
        // A non-empty remote config value takes precedence over the adUnitId argument.
        if (TextUtils.isEmpty(RemoteConfigManager.getInstance().config.getString("interstitial_ad_unit_id"))) {
            unitId = adUnitId;
        } else {
            unitId = RemoteConfigManager.getInstance().config.getString("interstitial_ad_unit_id");
        }

        InternalAdRequestBuilder builder = new InternalAdRequestBuilder();
        builder.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        InternalAdRequest request = new InternalAdRequest(builder);
        InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(Object interstitial) {
                InterstitialAdLoader.this.interstitialAd = (InterstitialAd) interstitial;
                // The callback is given the original adUnitId argument rather than unitId, so the
                // reload it triggers on dismissal goes through the remote config lookup again.
                InterstitialAdLoader.this.interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(InterstitialAdLoader.this, adUnitId));
            }
        };

        Objects.requireNonNull(app, "Context cannot be null.");
        Objects.requireNonNull(unitId, "AdUnitId cannot be null.");
        Objects.requireNonNull(callback, "LoadCallback cannot be null.");
        InterstitialAdImpl loader = new InterstitialAdImpl(app, unitId);
        try {
            // The request is sent straight to the ads manager. A RemoteException is only logged,
            // and interstitialAd keeps its previous value.
            loader.adManager.loadInterstitial(AdRequestParcel.from(app, request), new InterstitialLoadListener<>(callback, loader));
        } catch (RemoteException e) {
            AdsLog.warn("#007 Could not call remote method.", e);
        }
    }

    /**
     * Both show events are logged only when an ad is held. InterstitialAdCallback clears the field
     * once the ad is on screen, so a second call before the next load completes does nothing.
     */
    public void show(Activity activity) {
        // Show the ad if it's ready.
        if (interstitialAd != null) {
            AppHelper.logEvent(AnalyticsEvent.TotalAdsShowed);
            AppHelper.logEvent(AnalyticsEvent.AdsShowed);
            interstitialAd.show(activity);
        }
    }
}
