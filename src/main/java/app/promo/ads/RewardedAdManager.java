/*
 * Keeps one rewarded ad ready for the game and reports its state through EventBus. The Google
 * rewarded ad is preferred. If its load fails while the cross-promo manager is ready, that
 * manager's rewarded ad is used instead. isLoading also serves to trigger SDK start-up, after
 * which loadRewarded is called through the initialization listeners. showRewarded shows whichever
 * ad is held and posts RewardedVideoRewardEvent only when the reward was earned. After the ad
 * closes it starts the next load, and that load ends with a RewardedVideoStatusEvent telling
 * subscribers to check isReady and isLoading again.
 */
package app.promo.ads;

import android.os.RemoteException;
import android.text.TextUtils;

import com.jalsario.crosspromo.CrossPromoManager;
import com.jalsario.crosspromo.RewardedAdLoadCallback;
import com.jalsario.crosspromo.RewardedAdShowCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.AdRequestParcel;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.InternalAdRequest;
import com.google.android.gms.internal.ads.InternalAdRequestBuilder;
import com.google.android.gms.internal.ads.RewardedAdImpl;
import com.google.android.gms.internal.ads.RewardedLoadListener;

import app.wordgame.AppHelper;
import app.wordgame.RemoteConfigManager;
import app.wordgame.WordApp;
import app.game.listeners.BaseActivity;
import app.wordgame.core.events.RewardedVideoRewardEvent;
import app.wordgame.core.events.RewardedVideoStatusEvent;
import app.promo.AnalyticsEvent;
import app.promo.SoundManager;
import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

public class RewardedAdManager {

    /**
     * Rewarded ad unit id used when remote config provides none.
     */
    public static final String defaultAdUnitId = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Created eagerly. SdkInitListener reaches it directly through this field.
     */
    public static RewardedAdManager instance = new RewardedAdManager();

    /**
     * True from the start of loadRewarded until a load callback runs. If the request throws
     * RemoteException, it stays true.
     */
    public boolean loading;
    // Rewarded Video Ad
    public RewardedAd rewardedAd;

    /**
     * Returns true when a Google ad is held. Otherwise it reports whether the cross-promo manager
     * has a rewarded ad, which is how the fallback becomes visible after a Google load fails.
     */
    public boolean isReady() {
        if (null == rewardedAd) {
            return CrossPromoManager.get().isRewardedLoaded();
        }
        return true;
    }

    /**
     * Also starts the SDK. On the first call with both flags false, initialize sets initializing
     * and this returns true. Later calls keep returning true until SdkInitListener clears
     * initializing and sets initialized. After that the result tracks loading.
     */
    public boolean isLoading() {
        if (MobileAdsInitializer.getInstance().initializing) {
            return true;
        } else if (MobileAdsInitializer.getInstance().initialized) {
            return loading;
        } else {
            MobileAdsInitializer.getInstance().initialize(new RewardedInitListener(this));
            return true;
        }
    }

    public void loadRewarded() {
        // Set before the request. Every load callback path clears it and posts a
        // RewardedVideoStatusEvent.
        loading = true;

        InternalAdRequestBuilder builder = new InternalAdRequestBuilder();
        builder.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        InternalAdRequest request = new InternalAdRequest(builder);
        WordApp app = WordApp.instance;
        final String adUnitId;
        // Uses the remote config value when it is non-empty, otherwise defaultAdUnitId.
        if (TextUtils.isEmpty(RemoteConfigManager.getInstance().config.getString("rewarded_ad_unit_id"))) {
            adUnitId = defaultAdUnitId;
        } else {
            adUnitId = RemoteConfigManager.getInstance().config.getString("rewarded_ad_unit_id");
        }
        com.google.android.gms.ads.rewarded.RewardedAdLoadCallback loadCallback = new com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Fall back to the cross-promo rewarded ad when possible.
                if (CrossPromoManager.get().isReady()) {
                    if (CrossPromoManager.get().isRewardedLoaded()) {
                        loading = false;
                        EventBus.getDefault().post(new RewardedVideoStatusEvent());
                    } else {
                        CrossPromoManager.get().loadRewardedAd(new RewardedAdLoadCallback() {
                            @Override
                            public void onFailedToLoad() {
                                loading = false;
                                EventBus.getDefault().post(new RewardedVideoStatusEvent());

                            }

                            @Override
                            public void onLoaded() {
                                loading = false;
                                EventBus.getDefault().post(new RewardedVideoStatusEvent());

                            }
                        });
                    }
                } else {
                    loading = false;
                    rewardedAd = null;
                    EventBus.getDefault().post(new RewardedVideoStatusEvent());
                }
            }

            @Override
            public void onAdLoaded(Object rewardedAd) {
                // The callback receives a plain Object, so it is cast to RewardedAd before being
                // stored.
                RewardedAd ad = (RewardedAd) rewardedAd;
                loading = false;
                // Stored before the event is posted, so subscribers already see isReady return
                // true.
                RewardedAdManager.this.rewardedAd = ad;
                EventBus.getDefault().post(new RewardedVideoStatusEvent());
            }
        };

        Objects.requireNonNull(app, "Context cannot be null.");
        Objects.requireNonNull(adUnitId, "AdUnitId cannot be null.");
        Objects.requireNonNull(loadCallback, "LoadCallback cannot be null.");
        RewardedAdImpl loader = new RewardedAdImpl(app, adUnitId);
        try {
            // A RemoteException here is only logged. loading stays true and no status event is
            // posted, so isLoading keeps reporting a load in progress.
            loader.adManager.loadRewarded(AdRequestParcel.from(loader.context, request), new RewardedLoadListener(loadCallback, loader));
        } catch (RemoteException e) {
            AdsLog.warn("#007 Could not call remote method.", e);
        }
    }

    /**
     * Does nothing when neither source holds an ad. A held Google ad is always shown before the
     * cross-promo one.
     */
    public void showRewarded(final BaseActivity activity) {
        if (rewardedAd != null || CrossPromoManager.get().isRewardedLoaded()) {
            if (rewardedAd != null) {
                // A one-element array lets the anonymous callback share a mutable flag with the
                // RewardFlags passed to show. Nothing in this class sets it true.
                final boolean[] isEarn = {false};
                // isEarn is shared three ways: this callback clears it when the ad shows,
                // RewardFlags sets it, and dismissal turns it into a RewardedVideoRewardEvent.
                FullScreenContentCallback adCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        AppHelper.logEvent(AnalyticsEvent.RewardedAdsShowed);
                        AppHelper.logEvent(AnalyticsEvent.TotalAdsShowed);
                        isEarn[0] = false;
                        SoundManager.stopMusic();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        EventBus.getDefault().post(new RewardedVideoStatusEvent());
                    }

                    // A dismissal without a reward posts no event here. The loadRewarded call
                    // below still leads to a status event once its load callback runs.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        if (isEarn[0]) {
                            isEarn[0] = false;
                            EventBus.getDefault().post(new RewardedVideoRewardEvent());
                        }
                        SoundManager.playMusic();
                        loadRewarded();
                    }
                };

                // The callback is attached before show so that it receives the events of this
                // showing.
                rewardedAd.setFullScreenContentCallback(adCallback);

                rewardedAd.show(activity, new RewardFlags(isEarn));
                // The field is cleared right after show so the same ad cannot be shown twice and
                // isReady falls back to cross-promo. The callbacks rely on isEarn, not on this
                // field.
                rewardedAd = null;
            } else if (CrossPromoManager.get().isRewardedLoaded()) {
                // Reached only when no Google ad is held and cross-promo reports a rewarded ad
                // loaded.
                AppHelper.logEvent(AnalyticsEvent.PromoRewardedAdsShowed);
                AppHelper.logEvent(AnalyticsEvent.PromoTotalAdsShowed);
                CrossPromoManager.get().showRewardedAd(activity, new RewardedAdShowCallback() {
                    // Reward state for a single showing: onAdOpened resets it, onReward sets it
                    // and onAdClosed consumes it.
                    public boolean rewardEarned = false;

                    @Override
                    public void onAdFailedToShow() {
                        EventBus.getDefault().post(new RewardedVideoStatusEvent());
                    }

                    @Override
                    public void onReward() {
                        AppHelper.logEvent(AnalyticsEvent.PromoRewardedAdsWatched);
                        rewardEarned = true;
                    }

                    @Override
                    public void onUserCanceled() {
                        EventBus.getDefault().post(new RewardedVideoStatusEvent());

                    }

                    @Override
                    public void onAdOpened() {
                        SoundManager.stopMusic();
                        rewardEarned = false;
                    }

                    @Override
                    public void onClick() {
                        AppHelper.logEvent(AnalyticsEvent.PromoRewardedAdsClick);
                    }

                    // Posts one event: a reward event if onReward ran since the ad opened,
                    // otherwise a status event. It then reloads, trying the Google ad first again.
                    @Override
                    public void onAdClosed() {
                        if (rewardEarned) {
                            rewardEarned = false;
                            EventBus.getDefault().post(new RewardedVideoRewardEvent());
                        } else {
                            EventBus.getDefault().post(new RewardedVideoStatusEvent());
                        }
                        SoundManager.playMusic();
                        loadRewarded();
                    }
                });
            }
        }
    }
}
