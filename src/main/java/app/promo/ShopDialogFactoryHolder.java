/*
 * Lazily created singleton that holds the Factory used to build a reward dialog for a
 * BaseActivity; it starts with NullRewardProvider.DEFAULT, and any caller may replace the factory
 * at any time.
 */
package app.promo;

import app.dialog.RewardDialogBase;
import app.game.listeners.BaseActivity;

public class ShopDialogFactoryHolder {

    public static ShopDialogFactoryHolder instance;

    /**
     * Public and not final, so readers get whatever was assigned last.
     */
    public Factory factory;

    public ShopDialogFactoryHolder() {
        // factory is never null until someone reassigns it.
        factory = NullRewardProvider.DEFAULT;
    }

    /**
     * Synchronized so concurrent first calls create only one holder.
     */
    public static synchronized ShopDialogFactoryHolder getInstance() {
        if (instance == null) {
            instance = new ShopDialogFactoryHolder();
        }
        return instance;
    }

    public interface Factory {
        RewardDialogBase create(BaseActivity activity);
    }

}
