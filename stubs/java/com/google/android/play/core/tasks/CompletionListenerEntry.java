// Stand-in for Play Core's completion listener entry: runs the listener on its executor.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public class CompletionListenerEntry<T> {
    private final Executor executor;
    private final OnCompleteListener listener;

    public CompletionListenerEntry(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void run(final Task<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
