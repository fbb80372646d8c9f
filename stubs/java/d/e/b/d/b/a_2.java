// Stand-in for Google Play services' static helpers: tasks (Tasks.call, Tasks.forResult), null
// checks and the ads SDK's log lines.
package d.e.b.d.b;

import android.util.Log;

import d.e.b.d.i.f_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class a_2 {
    private static final String TAG = "Ads";

    private a_2() {
    }

    /** Runs callable on executor; the task completes with its result or its exception. */
    public static <T> f_2<T> c(Executor executor, Callable<T> callable) {
        o(executor, "Executor must not be null");
        o(callable, "Callback must not be null");
        f_2<T> task = new f_2<>();
        executor.execute(() -> {
            try {
                task.complete(callable.call(), null);
            } catch (Exception e) {
                task.complete(null, e);
            }
        });
        return task;
    }

    /** A task already completed with result. */
    public static <T> f_2<T> H(T result) {
        f_2<T> task = new f_2<>();
        task.complete(result, null);
        return task;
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
