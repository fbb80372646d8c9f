/*
 * Wraps the listener passed to MobileAdsInitializer.initialize. On completion it updates that
 * initializer's flags, forwards the status to the wrapped listener and then requests a rewarded ad
 * through the shared RewardedAdManager.
 */
package app.promo.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class SdkInitListener implements OnInitializationCompleteListener {
    public final MobileAdsInitializer manager;

    public final OnInitializationCompleteListener delegate;

    public SdkInitListener(MobileAdsInitializer manager, OnInitializationCompleteListener delegate) {
        this.manager = manager;
        this.delegate = delegate;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus init) {
        // Clears initializing before setting initialized, so isLoading never sees both flags true.
        manager.initializing = false;
        manager.initialized = true;
        // delegate is called without a null check, so initialize needs a non-null listener.
        delegate.onInitializationComplete(init);
        RewardedAdManager.instance.loadRewarded();
    }
}
