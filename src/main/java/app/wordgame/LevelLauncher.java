/*
 * Starts a game's screen by game id with the pack and level passed as intent extras, and toggles
 * an app component's enabled state through PackageManager. Both methods are static. The only state
 * is the fixed list of screen class names, whose position in the list is the game id.
 */
package app.wordgame;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Opens a level of a game, and switches an app component on or off.
 */
public class LevelLauncher {

    /**
     * Game screens by game id.
     */
    private static final String[] GAME_ACTIVITIES = {
            "com.jalsario.words.game.FillWordsGameActivity",
            "com.jalsario.words.game.SearchFillWordsGameActivity",
            "com.jalsario.words.game.WordStacksGameActivity",
            "com.jalsario.words.game.PictureWordStacksGameActivity",
            "com.jalsario.words.game.OppositeWordsGameActivity",
            "com.jalsario.words.game.KnowledgeWordsGameActivity",
            "com.jalsario.words.game.CookieWordsGameActivity",
            "com.jalsario.words.game.WordTripGameActivity"
    };

    /**
     * Starts the game's screen on the given pack and level; visibleLevel is the number shown to the
     * user.
     */
    public static void openLevel(Context context, int gameId, int packNumber, int levelNumber, int visibleLevelNumber) {
        Intent intent = new Intent();
        // The game id indexes GAME_ACTIVITIES directly: 2 opens WordStacksGameActivity, and an id
        // outside 0 to 7 throws ArrayIndexOutOfBoundsException before anything starts.
        intent.setClassName(context, GAME_ACTIVITIES[gameId]);
        // The extra keys are fixed strings, so a screen reading them must use the same spelling.
        intent.putExtra("game_id_extra", gameId);
        intent.putExtra("pack_number_extra", packNumber);
        intent.putExtra("level_number_extra", levelNumber);
        // The stored level and the number shown to the user travel separately, so they may differ.
        intent.putExtra("visible_level_number_extra", visibleLevelNumber);
        context.startActivity(intent);
    }

    /**
     * Sets the component's enabled state without killing the app.
     */
    public static void setComponentEnabledState(PackageManager packageManager, ComponentName component, int state) {
        packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }
}
