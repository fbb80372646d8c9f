package app.dialog;

import com.github.florent37.viewanimator.AnimationListener;

/**
 * One shared, stateless AnimationListener.Stop whose onStop does nothing.
 */
public final class NoOpStopListener implements AnimationListener.Stop {
    public static final NoOpStopListener instance = new NoOpStopListener();

    @Override
    public final void onStop() {
        // do nothing
    }
}
