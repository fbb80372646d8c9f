/*
 * Runs the click listener that the activity stored in defaultClickListener, if any, and then
 * clears it.
 */
package app.game.listeners;

import com.jalsario.words.activity.BaseGameActivity;

public final class PendingClickRunner {

    public final BaseGameActivity activity;

    public final void runPendingClick() {
        if (this.activity.defaultClickListener != null) {
            this.activity.defaultClickListener.onClick(null);
        }
        // The field is cleared after the call, so a stored action fires at most once; a listener
        // stored during that onClick is cleared as well.
        this.activity.defaultClickListener = null;
    }

    public PendingClickRunner(BaseGameActivity activity) {
        this.activity = activity;
    }
}
