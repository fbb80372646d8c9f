package app.promo.ads;

import d.e.b.d.a.y.b_2;
import d.e.b.d.a.y.c_2;

/**
 * Wraps the caller's listener so the manager's flags change before the caller runs, and a rewarded
 * load starts after it.
 */
public final class SdkInitListener implements c_2 {
    public final MobileAdsInitializer manager;

    public final c_2 delegate;

    public SdkInitListener(MobileAdsInitializer manager, c_2 delegate) {
        this.manager = manager;
        this.delegate = delegate;
    }

    @Override
    public final void a(b_2 init) {
        MobileAdsInitializer mobileAdsInitializer = manager;
        c_2 listener = delegate;
        // Clears initializing before setting initialized, so canShow never sees both flags true.
        mobileAdsInitializer.initializing = false;
        mobileAdsInitializer.initialized = true;
        listener.a(init);
        RewardedAdManager.instance.loadRewarded();
    }
}
