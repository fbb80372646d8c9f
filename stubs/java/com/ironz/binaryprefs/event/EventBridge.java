// Stand-in for binaryprefs' change-listener bridge (com.ironz.binaryprefs.event.EventBridge): the
// listeners of one store name, told of each changed key on the main thread.
package com.ironz.binaryprefs.event;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBridge {
    final List<SharedPreferences.OnSharedPreferenceChangeListener> listeners;

    public EventBridge(String name, Map<String, List<SharedPreferences.OnSharedPreferenceChangeListener>> all) {
        synchronized (all) {
            if (!all.containsKey(name)) {
                all.put(name, new CopyOnWriteArrayList<SharedPreferences.OnSharedPreferenceChangeListener>());
            }
            listeners = all.get(name);
        }
    }

    public void register(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        listeners.add(listener);
    }

    public void unregister(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        listeners.remove(listener);
    }

    public void notifyChanged(final SharedPreferences preferences, final Iterable<String> keys) {
        if (listeners.isEmpty()) {
            return;
        }
        Runnable notify = new Runnable() {
            @Override
            public void run() {
                for (String key : keys) {
                    for (SharedPreferences.OnSharedPreferenceChangeListener listener : listeners) {
                        listener.onSharedPreferenceChanged(preferences, key);
                    }
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            new Handler(Looper.getMainLooper()).post(notify);
        }
    }
}
