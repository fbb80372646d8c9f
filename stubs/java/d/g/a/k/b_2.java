// Stand-in for binaryprefs' LockFactory: the lock of one store name's values in memory and the lock
// of its files.
package d.g.a.k;

import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import d.g.a.j.b.a_2;

public class b_2 {
    public final ReadWriteLock readWrite;
    public final Lock files;

    public b_2(String name, a_2 directoryProvider, Map<String, ReadWriteLock> readWriteLocks, Map<String, Lock> fileLocks) {
        synchronized (readWriteLocks) {
            if (!readWriteLocks.containsKey(name)) {
                readWriteLocks.put(name, new ReentrantReadWriteLock());
            }
            readWrite = readWriteLocks.get(name);
        }
        synchronized (fileLocks) {
            if (!fileLocks.containsKey(name)) {
                fileLocks.put(name, new ReentrantLock());
            }
            files = fileLocks.get(name);
        }
    }
}
