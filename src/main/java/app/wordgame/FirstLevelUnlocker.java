/*
 * Runs when the remote config fetch-and-activate task completes, success or failure alike. If
 * "use_gems_balance_fixes_version" is 0, it unlocks game 1 and posts a GameUnlockedEvent.
 */
package app.wordgame;

import app.model.GameUnlockedEvent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.greenrobot.eventbus.EventBus;

public final class FirstLevelUnlocker implements OnCompleteListener {
    final public void onComplete(Task event) {
        // The unlocked-ids check keeps a repeated completion from unlocking or posting twice.
        if (this.remoteConfig.getGemsBalanceFixesVersion() == 0 && !GameDataManager.getInstance().getUser().getUnlockedGameIds().contains(1)) {
            GameDataManager.getInstance().unlockGame(GameDataManager.getInstance().getGame(1), false);
            EventBus.getDefault().post(new GameUnlockedEvent(1));
        }
    }

    public FirstLevelUnlocker(RemoteConfigManager remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public final RemoteConfigManager remoteConfig;

}
