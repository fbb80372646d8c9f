/*
 * Runs the level-up follow-up once a prior animation ends. It plays the level-up sound, pulses the
 * level label and writes the new level number into it. It then refills the progress bar from zero
 * to the share of the new level already earned. When that refill ends, it unlocks games for the
 * new level.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;

import com.jalsario.words.dialog.DialogWin;

import app.promo.GameUnlockChecker;
import app.promo.SoundManager;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public class LevelUpAnimationListener extends AnimatorListenerAdapter {

    public final DialogWin dialog;
    public final Activity activity;

    public LevelUpAnimationListener(DialogWin dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SoundManager.playSound(SoundManager.SoundEffect.LEVEL_UP);
        AnimationBuilder builder = ViewAnimator.animate(dialog.userProgressLevel);
        builder.viewAnimator.duration = 500L;
        // Both properties share one keyframe array, so the label grows to 130% and returns to
        // normal on both axes over 500 ms.
        float[] scale = {1f, 1.3f, 1f};
        builder.property("scaleX", scale);
        builder.property("scaleY", scale);
        builder.start();
        dialog.userProgressLevel.setText(String.valueOf(dialog.userLevel.getLevelNumber()));
        // The bar is reset before the refill starts so it does not begin at the previous level's
        // fill.
        dialog.userProgressBar.setProgress(0);
        // Each experience point is worth 100/(end-start) percent on the 0–100 bar; for example,
        // start 200 and end 300 give a step of 1.0.
        float progressStep = 100f / (dialog.userLevel.getEnd() - dialog.userLevel.getStart());
        // The target is the experience earned past the level start, scaled by the step; with the
        // numbers above, an experience of 250 gives 50.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, (int) (progressStep * (dialog.userExperience - dialog.userLevel.getStart()))).setDuration(500);
        progressAnimator.addUpdateListener(new LevelUpProgressListener(this));
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Unlocking waits until the refill has finished.
                GameUnlockChecker.unlockGamesForLevel(activity, dialog.userLevel);
            }
        });
        progressAnimator.start();
    }
}
