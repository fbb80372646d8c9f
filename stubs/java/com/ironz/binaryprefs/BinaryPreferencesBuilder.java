// Stand-in for binaryprefs' BinaryPreferencesBuilder
// (com.ironz.binaryprefs.BinaryPreferencesBuilder): the process-wide maps, one entry per store
// name, that the parts of each store share.
package com.ironz.binaryprefs;

import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

public class BinaryPreferencesBuilder {
    public static final Map<String, ReadWriteLock> readWriteLocks = new ConcurrentHashMap<>();
    public static final Map<String, Lock> processLocks = new ConcurrentHashMap<>();
    public static final Map<String, Map<String, Object>> caches = new ConcurrentHashMap<>();
    public static final Map<String, Set<String>> candidates = new ConcurrentHashMap<>();
    public static final Map<String, List<SharedPreferences.OnSharedPreferenceChangeListener>> changeListeners = new ConcurrentHashMap<>();
    public static final Map<String, ExecutorService> executors = new ConcurrentHashMap<>();
}
