package app.dialog;

import com.github.florent37.viewanimator.AnimationListener;

/**
 * Shared stateless instance for animations that need no follow-up.
 */
public final class NoOpAnimationListener implements AnimationListener.Stop {
    public static final NoOpAnimationListener instance = new NoOpAnimationListener();

    @Override
    public final void onStop() {
        // Nothing to do when the animation stops
    }
}
