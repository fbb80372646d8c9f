// Stand-in for Google Play services' static helpers: null checks and the ads SDK's log lines.
package d.e.b.d.b;

import android.util.Log;

public final class a_2 {
    private static final String TAG = "Ads";

    private a_2() {
    }

    /** Returns value, or throws a NullPointerException with message when it is null. */
    public static <T> T o(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void Q2(String message) {
        Log.i(TAG, message);
    }

    public static void L2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void E2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
