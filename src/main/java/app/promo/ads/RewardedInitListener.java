/*
 * Holds a RewardedAdManager and calls its loadRewarded when notified. The InitializationStatus it
 * receives is not consulted, so the load is requested whatever the adapters reported.
 */
package app.promo.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Used by isLoading; starts a rewarded load once initialization completes.
 */
public final class RewardedInitListener implements OnInitializationCompleteListener {
    public final RewardedAdManager rewarded;

    public RewardedInitListener(RewardedAdManager rewarded) {
        this.rewarded = rewarded;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus init) {
        rewarded.loadRewarded();
    }
}
