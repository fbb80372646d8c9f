package app.promo.ads;

import d.e.b.d.a.s;

/**
 * Holds the same array as the dismiss callback, so writes through flags are visible there.
 */
public final class RewardFlags implements s {
    public final boolean[] flags;

    public RewardFlags(boolean[] flags) {
        this.flags = flags;
    }

    // The ad tells this listener that the user earned the reward; the dismiss callback then posts it.
    @Override
    public void a() {
        flags[0] = true;
    }
}
