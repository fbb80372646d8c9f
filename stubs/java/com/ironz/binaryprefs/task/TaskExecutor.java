// Stand-in for binaryprefs' TaskExecutor (com.ironz.binaryprefs.task.TaskExecutor): one background
// thread per store name, so writes land in the order they were made.
package com.ironz.binaryprefs.task;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import com.ironz.binaryprefs.event.ExceptionHandler;

public class TaskExecutor {
    final ExceptionHandler exceptionHandler;
    final ExecutorService executor;

    public TaskExecutor(final String name, ExceptionHandler exceptionHandler, Map<String, ExecutorService> all) {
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
