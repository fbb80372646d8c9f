/*
 * Shared factory that always returns null instead of a reward dialog, so callers must handle a
 * null dialog.
 */
package app.promo;

import app.dialog.RewardDialogBase;
import app.game.listeners.BaseActivity;

public final class NullRewardProvider implements ShopDialogFactoryHolder.Factory {
    public static final NullRewardProvider DEFAULT = new NullRewardProvider();

    @Override
    public final RewardDialogBase create(BaseActivity baseActivity) {
        return null;
    }
}
