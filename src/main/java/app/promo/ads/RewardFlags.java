package app.promo.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Holds the same array as the dismiss callback, so writes through flags are visible there.
 */
public final class RewardFlags implements OnUserEarnedRewardListener {
    public final boolean[] flags;

    public RewardFlags(boolean[] flags) {
        this.flags = flags;
    }

    // The ad tells this listener that the user earned the reward; the dismiss callback then posts it.
    @Override
    public void onUserEarnedReward() {
        flags[0] = true;
    }
}
