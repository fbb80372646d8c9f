package app.promo;

import app.dialog.RewardDialogBase;
import app.game.listeners.BaseActivity;

public class TaskFactoryHolder {

    public static TaskFactoryHolder instance;

    public Factory factory;

    public TaskFactoryHolder() {
        // factory is never null until someone reassigns it.
        factory = NullRewardProvider.DEFAULT;
    }

    /**
     * Synchronized so concurrent first calls create only one holder.
     */
    public static synchronized TaskFactoryHolder getInstance() {
        if (instance == null) {
            instance = new TaskFactoryHolder();
        }
        return instance;
    }

    public interface Factory {
        RewardDialogBase create(BaseActivity activity);
    }

}
