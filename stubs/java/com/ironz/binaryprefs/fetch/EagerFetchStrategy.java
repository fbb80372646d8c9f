// Stand-in for binaryprefs' eager fetch strategy (com.ironz.binaryprefs.fetch.EagerFetchStrategy):
// fills the store's keys and values from its files, after the writes still queued for the store
// name.
package com.ironz.binaryprefs.fetch;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;

import com.ironz.binaryprefs.cache.candidates.CacheCandidateProvider;
import com.ironz.binaryprefs.cache.provider.CacheProvider;
import com.ironz.binaryprefs.file.transaction.FileTransaction;
import com.ironz.binaryprefs.lock.LockFactory;
import com.ironz.binaryprefs.serialization.SerializerFactory;
import com.ironz.binaryprefs.task.TaskExecutor;

public class EagerFetchStrategy {
    final LockFactory locks;
    final TaskExecutor executor;
    final CacheCandidateProvider candidates;
    final CacheProvider cache;
    final FileTransaction transaction;
    final SerializerFactory serializer;

    public EagerFetchStrategy(LockFactory locks, TaskExecutor executor, CacheCandidateProvider candidates,
                              CacheProvider cache, FileTransaction transaction, SerializerFactory serializer) {
        this.locks = locks;
        this.executor = executor;
        this.candidates = candidates;
        this.cache = cache;
        this.transaction = transaction;
        this.serializer = serializer;
    }

    public void load() {
        Future<Boolean> loaded = executor.submit(new Runnable() {
            @Override
            public void run() {
                Lock lock = locks.readWrite.writeLock();
                lock.lock();
                try {
                    cache.values.clear();
                    candidates.keys.clear();
                    for (Map.Entry<String, byte[]> entry : transaction.fetchAll().entrySet()) {
                        cache.values.put(entry.getKey(), serializer.deserialize(entry.getValue()));
                        candidates.keys.add(entry.getKey());
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                } finally {
                    lock.unlock();
                }
            }
        });
        try {
            loaded.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
