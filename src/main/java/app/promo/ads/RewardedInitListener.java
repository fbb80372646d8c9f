package app.promo.ads;

import d.e.b.d.a.y.b_2;
import d.e.b.d.a.y.c_2;

/**
 * Used by canShow; starts a rewarded load once initialization completes.
 */
public final class RewardedInitListener implements c_2 {
    public final RewardedAdManager rewarded;

    public RewardedInitListener(RewardedAdManager rewarded) {
        this.rewarded = rewarded;
    }

    @Override
    public final void a(b_2 init) {
        rewarded.loadRewarded();
    }
}
