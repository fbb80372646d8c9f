// Stand-in for Play Core's Task: listenerQueue queues the completion listeners; runListeners() runs them
// once the task is complete; getResult() the result; isSuccessful() whether it succeeded.
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    public final Queue<T> listenerQueue = new Queue<>();
    private boolean complete;
    private T result;

    public void runListeners() {
        List<CompletionListenerEntry<T>> listeners;
        synchronized (listenerQueue) {
            if (!complete) {
                return;
            }
            listeners = new ArrayList<>(listenerQueue.listeners);
            listenerQueue.listeners.clear();
        }
        for (CompletionListenerEntry<T> listener : listeners) {
            listener.run(this);
        }
    }

    public T getResult() {
        // Gives null before completion, where Play Core's Task throws IllegalStateException.
        return result;
    }

    public boolean isSuccessful() {
        synchronized (listenerQueue) {
            // No task fails here, so complete means successful.
            return complete;
        }
    }

    void setResult(T value) {
        synchronized (listenerQueue) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
        }
        runListeners();
    }

    public static class Queue<T> {
        final List<CompletionListenerEntry<T>> listeners = new ArrayList<>();

        public void add(CompletionListenerEntry<T> listener) {
            synchronized (this) {
                listeners.add(listener);
            }
        }
    }
}
