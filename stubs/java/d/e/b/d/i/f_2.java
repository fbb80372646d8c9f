// Stand-in for Google Play services' task (Task): completes once, with a result or an exception,
// then runs what waits on it.
package d.e.b.d.i;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class f_2<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** Completes the task; calls after the first are ignored. */
    public void complete(T result, Exception exception) {
        List<Runnable> run;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    private void whenComplete(Runnable r) {
        synchronized (this) {
            if (!complete) {
                waiting.add(r);
                return;
            }
        }
        r.run();
    }

    /** Adds a listener, called on the main thread once the task completes. */
    public f_2<T> b(c listener) {
        whenComplete(() -> new Handler(Looper.getMainLooper()).post(() -> listener.onRemoteConfigUpdate(this)));
        return this;
    }

    /** The task that continuation makes from this task's result; a failure is passed on. */
    public <R> f_2<R> m(e<? super T, R> continuation) {
        f_2<R> next = new f_2<>();
        whenComplete(() -> {
            if (exception != null) {
                next.complete(null, exception);
                return;
            }
            try {
                f_2<R> made = continuation.a(result);
                made.whenComplete(() -> next.complete(made.result, made.exception));
            } catch (Exception e) {
                next.complete(null, e);
            }
        });
        return next;
    }
}
