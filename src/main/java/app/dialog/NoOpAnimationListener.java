package app.dialog;

import d.d.a.a.d_2;

/**
 * Shared stateless instance for animations that need no follow-up.
 */
public final class NoOpAnimationListener implements d_2 {
    public static final NoOpAnimationListener instance = new NoOpAnimationListener();

    @Override
    public final void onStop() {
        // Nothing to do when the animation stops
    }
}
