/*
 * Implements DialogFailed.FailedCallback and only stores the game activity; it overrides no
 * interface method.
 */
package app.game.listeners;

import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.dialog.DialogFailed;

public class DialogFailedCallback implements DialogFailed.FailedCallback {

    public final BaseGameActivity activity;

    public DialogFailedCallback(BaseGameActivity activity) {
        this.activity = activity;
    }
}
