package app.dialog;

import d.d.a.a.d_2;

/**
 * Another shared, stateless d_2 with an empty onStop.
 */
public final class IdleStopListener implements d_2 {
    public static final IdleStopListener instance = new IdleStopListener();

    @Override
    public final void onStop() {
        // do nothing
    }
}
