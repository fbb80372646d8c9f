/*
 * When the animation it listens to ends, unlocks the games tied to the dialog's current userLevel,
 * passing the activity along to GameUnlockChecker.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;

import com.jalsario.words.dialog.DialogWin;

import app.promo.GameUnlockChecker;

public class LevelCompleteListener extends AnimatorListenerAdapter {

    public final DialogWin dialog;
    public final Activity activity;

    public LevelCompleteListener(DialogWin dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // AnimatorListenerAdapter also receives onAnimationEnd after a cancel, so the unlock runs
        // then too.
        GameUnlockChecker.unlockGamesForLevel(activity, dialog.userLevel);
    }
}
