package app.promo.ads;

/**
 * Holds the same array as the dismiss callback, so writes through flags are visible there.
 */
public final class RewardFlags {
    public final boolean[] flags;

    public RewardFlags(boolean[] flags) {
        this.flags = flags;
    }
}
