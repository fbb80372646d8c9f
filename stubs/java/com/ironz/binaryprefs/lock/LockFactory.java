// Stand-in for binaryprefs' LockFactory (com.ironz.binaryprefs.lock.LockFactory): the lock of one
// store name's values in memory and the lock of its files.
package com.ironz.binaryprefs.lock;

import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import com.ironz.binaryprefs.file.directory.DirectoryProvider;

public class LockFactory {
    public final ReadWriteLock readWrite;
    public final Lock files;

    public LockFactory(String name, DirectoryProvider directoryProvider, Map<String, ReadWriteLock> readWriteLocks, Map<String, Lock> fileLocks) {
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
