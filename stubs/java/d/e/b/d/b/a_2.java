// Stand-in for Google Mobile Ads' log lines.
package d.e.b.d.b;

import android.util.Log;

public final class a_2 {
    private static final String TAG = "Ads";

    private a_2() {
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
