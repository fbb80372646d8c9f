package app.game.listeners;

import android.graphics.Path;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalsario.words.activity.BaseGameActivity;

import d.d.a.a.b_2;
import d.d.a.a.g_2;

public final class TutorialHandAnimationRunnable implements Runnable {

    public final BaseGameActivity activity;
    public final Path path;
    public final int offset;

    @Override
    public final void run() {
        // Path.offset changes the path in place, so each run shifts it again. With hand height 80
        // and offset 20, it moves up by 60.
        this.path.offset(0.0f, (float) (-this.activity.tutorialHand.getHeight()) + (float) this.offset);
        b_2 builder = g_2.b(this.activity.tutorialHand);
        g_2 animator = builder.a;
        animator.b = 1200L;
        animator.e = -1;
        animator.f = 1;
        builder.a.d = new AccelerateDecelerateInterpolator();
        b_2 pathBuilder = builder.a(this.path);
        // Twelve alpha values: the hand fades in at the start, stays fully opaque, then fades out
        // at the end.
        pathBuilder.b("alpha", 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
        this.activity.tutorialAnimator = pathBuilder.c();
    }

    public TutorialHandAnimationRunnable(BaseGameActivity activity, Path path, int offset) {
        this.activity = activity;
        this.path = path;
        this.offset = offset;
    }
}
