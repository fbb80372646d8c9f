/*
 * Unlocks games as the player's level rises and announces each new unlock. unlockGamesForLevel
 * checks a fixed ladder of level thresholds, each tied to one game id, and passes every game whose
 * threshold is met to showUnlockDialog. That method records the unlock, posts a GameUnlockedEvent
 * on the default EventBus and shows a DialogUnlockedGame, but only for games not yet unlocked, so
 * repeated calls at the same level show nothing new.
 */
package app.promo;

import app.model.GameUnlockedEvent;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import app.wordgame.GameDataManager;
import app.wordgame.RemoteConfigManager;

import com.jalsario.words.dialog.DialogUnlockedGame;
import com.jalsario.words.model.Game;
import com.jalsario.words.model.UserLevel;

public class GameUnlockChecker {


    public static void unlockGamesForLevel(Context context, UserLevel userLevel) {

        // Non-Activity contexts do nothing, since showUnlockDialog casts the context to Activity.
        // One call can open several dialogs: at level 9 the blocks for game ids 6, 2, 7 and 0 all
        // run, plus id 1 when the remote config value is 1.
        if (context instanceof Activity) {
            if (userLevel.getLevelNumber() >= 5 && RemoteConfigManager.getInstance().getGemsBalanceFixesVersion() == 1) {
                Game game = GameDataManager.getInstance().getGame(1);
                showUnlockDialog(context, game, userLevel, game.getUnlockLevel());
            }
            if (userLevel.getLevelNumber() >= 6) {
                Game game = GameDataManager.getInstance().getGame(6);
                showUnlockDialog(context, game, userLevel, game.getUnlockLevel());
            }
            if (userLevel.getLevelNumber() >= 7) {
                Game game = GameDataManager.getInstance().getGame(2);
                showUnlockDialog(context, game, userLevel, game.getUnlockLevel());
            }
            if (userLevel.getLevelNumber() >= 8) {
                Game game = GameDataManager.getInstance().getGame(7);
                showUnlockDialog(context, game, userLevel, game.getUnlockLevel());
            }
            if (userLevel.getLevelNumber() >= 9) {
                Game game = GameDataManager.getInstance().getGame(0);
                showUnlockDialog(context, game, userLevel, game.getUnlockLevel());
            }
            if (userLevel.getLevelNumber() >= 11) {
                Game game = GameDataManager.getInstance().getGame(5);
                showUnlockDialog(context, game, userLevel, game.getUnlockLevel());
            }
            if (userLevel.getLevelNumber() >= 13) {
                Game game = GameDataManager.getInstance().getGame(4);
                showUnlockDialog(context, game, userLevel, game.getUnlockLevel());
            }
        }
    }

    public static void showUnlockDialog(Context context, Game game, UserLevel userLevel, int levelToUnlock) {
        // Nothing happens when the unlocked-id list is null, already holds the game, or the level
        // is below levelToUnlock; callers pass the game's own unlock level, so both it and the
        // ladder threshold must be met.
        if (GameDataManager.getInstance().getUser().getUnlockedGameIds() != null
                && !GameDataManager.getInstance().getUser().getUnlockedGameIds().contains(game.getId())
                && userLevel.getLevelNumber() >= levelToUnlock) {
            GameDataManager.getInstance().unlockGame(game, false);
            // an open games list redraws its rows with the new unlock
            EventBus.getDefault().post(new GameUnlockedEvent(game.getId()));
            // The unlock and the event still happen while the activity is finishing; only showing
            // the dialog is skipped then.
            Dialog dialog = new DialogUnlockedGame(context, game);
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }

    }

    /**
     * Shifts indexes 0 to 5 up by one and sends anything else to 0, so 3 gives 4 while 6 or -1
     * gives 0.
     */
    public static int remapGameIndex(int index) {
        switch (index) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            default:
                return 0;
        }
    }

}
