/*
 * Runnable that refreshes the bonus progress on the game activity reached through the owning
 * listener's parent.
 */
package app.game.anim;

import com.jalsario.words.activity.BaseGameActivity;

public final class DelayedActivityUpdate implements Runnable {

    public final WordStacksWordListener owner;

    public DelayedActivityUpdate(WordStacksWordListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BaseGameActivity activity = owner.parent.activity;
        activity.updateBonusProgress();
    }
}
