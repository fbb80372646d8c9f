// Stand-in for binaryprefs' PreferencesLoader: fills the store's keys and values from its files,
// after the writes still queued for the store name.
package d.g.a.i;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;

import d.g.a.j.c.a_2;
import d.g.a.n.c_2;

public class b_2 {
    final d.g.a.k.b_2 locks;
    final c_2 executor;
    final d.g.a.f.a.a_2 candidates;
    final d.g.a.f.b.a_2 cache;
    final a_2 transaction;
    final d.g.a.m.a_2 serializer;

    public b_2(d.g.a.k.b_2 locks, c_2 executor, d.g.a.f.a.a_2 candidates, d.g.a.f.b.a_2 cache,
               a_2 transaction, d.g.a.m.a_2 serializer) {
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
