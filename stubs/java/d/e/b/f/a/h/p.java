// Stand-in for Play Core's Task: b queues the completion listeners; c() runs them once the task is
// complete; d() the result; e() whether it succeeded.
package d.e.b.f.a.h;

import java.util.ArrayList;
import java.util.List;

public class p<T> {
    public final Queue<T> b = new Queue<>();
    private boolean complete;
    private T result;

    public void c() {
        List<f_2<T>> listeners;
        synchronized (b) {
            if (!complete) {
                return;
            }
            listeners = new ArrayList<>(b.listeners);
            b.listeners.clear();
        }
        for (f_2<T> listener : listeners) {
            listener.run(this);
        }
    }

    public T d() {
        return result;
    }

    public boolean e() {
        synchronized (b) {
            return complete;
        }
    }

    void setResult(T value) {
        synchronized (b) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
        }
        c();
    }

    public static class Queue<T> {
        final List<f_2<T>> listeners = new ArrayList<>();

        public void a(f_2<T> listener) {
            synchronized (this) {
                listeners.add(listener);
            }
        }
    }
}
