package app.wordgame;

import app.model.IndexHolder;

import d.e.b.d.i.f_2;

import org.greenrobot.eventbus.EventBus;

public final class FirstLevelUnlocker implements d.e.b.d.i.c {
    final public void onRemoteConfigUpdate(f_2 event) {
        // Unlocks game 1 only when the remote value is 0 and the user lacks it, so repeated
        // updates never unlock it twice.
        if (this.remoteConfig.getGemsBalanceFixesVersion() == 0 && !GameDataManager.getInstance().getUser().getUnlockedGameIds().contains(1)) {
            GameDataManager.getInstance().unlockGame(GameDataManager.getInstance().getGame(1), false);
            EventBus.getDefault().post(new IndexHolder(1));
        }
    }

    public FirstLevelUnlocker(RemoteConfigManager remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public final RemoteConfigManager remoteConfig;

}
