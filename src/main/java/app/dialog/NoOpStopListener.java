package app.dialog;

import d.d.a.a.d_2;

/**
 * One shared, stateless d_2 whose onStop does nothing.
 */
public final class NoOpStopListener implements d_2 {
    public static final NoOpStopListener instance = new NoOpStopListener();

    @Override
    public final void onStop() {
        // do nothing
    }
}
