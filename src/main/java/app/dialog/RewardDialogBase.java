/*
 * Rewarded-video dialog base that adds one abstract hook, performAction, for subclasses to
 * implement.
 */
package app.dialog;

import app.game.listeners.BaseActivity;

public abstract class RewardDialogBase extends RewardVideoDialogBase {

    public abstract void performAction();

    public RewardDialogBase(BaseActivity activity) {
        super(activity);
    }
}
