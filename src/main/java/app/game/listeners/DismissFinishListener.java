/*
 * Dismiss listener that opens a level for the owner's gameId with the stored score when its dialog
 * closes, and then finishes the owner activity.
 */
package app.game.listeners;

import android.content.DialogInterface;

import com.jalsario.words.activity.BaseGameActivity;

import app.wordgame.LevelLauncher;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {

    public final BaseGameActivity owner;

    public final int score;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs before finish() is requested.
        LevelLauncher.openLevel(this.owner, this.owner.gameId, this.score, 1, 1);
        // The activity is finished only after openLevel, so the next level is launched from an
        // activity that is still running.
        this.owner.finish();
    }

    public DismissFinishListener(BaseGameActivity owner, int score) {
        this.owner = owner;
        this.score = score;
    }
}
