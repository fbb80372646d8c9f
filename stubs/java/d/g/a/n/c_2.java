// Stand-in for binaryprefs' TaskExecutor: one background thread per store name, so writes land in
// the order they were made.
package d.g.a.n;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import d.g.a.h.b_2;

public class c_2 {
    final b_2 exceptionHandler;
    final ExecutorService executor;

    public c_2(final String name, b_2 exceptionHandler, Map<String, ExecutorService> all) {
        this.exceptionHandler = exceptionHandler;
        synchronized (all) {
            if (!all.containsKey(name)) {
                all.put(name, Executors.newSingleThreadExecutor(new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread thread = new Thread(runnable, "binaryprefs-" + name);
                        thread.setDaemon(true);
                        return thread;
                    }
                }));
            }
            executor = all.get(name);
        }
    }

    /** Runs the task in the background; its exception goes to the handler and the result is false. */
    public Future<Boolean> submit(final Runnable task) {
        return executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    task.run();
                    return true;
                } catch (Exception e) {
                    exceptionHandler.handle(e);
                    return false;
                }
            }
        });
    }
}
