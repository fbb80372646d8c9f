package app.dialog;

import com.github.florent37.viewanimator.AnimationListener;

/**
 * Another shared, stateless AnimationListener.Stop with an empty onStop.
 */
public final class IdleStopListener implements AnimationListener.Stop {
    public static final IdleStopListener instance = new IdleStopListener();

    @Override
    public final void onStop() {
        // do nothing
    }
}
