// Stand-in for Play Core's completion listener entry: runs the listener on its executor.
package d.e.b.f.a.h;

import java.util.concurrent.Executor;

public class f_2<T> {
    private final Executor executor;
    private final a_2 listener;

    public f_2(Executor executor, a_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void run(final p<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
