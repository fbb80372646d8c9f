// Stand-in for binaryprefs' FileTransaction
// (com.ironz.binaryprefs.file.transaction.FileTransaction): reads all stored values, and writes or
// removes several at once under the store's file lock.
package com.ironz.binaryprefs.file.transaction;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.ironz.binaryprefs.encryption.KeyEncryption;
import com.ironz.binaryprefs.encryption.ValueEncryption;
import com.ironz.binaryprefs.file.adapter.FileAdapter;
import com.ironz.binaryprefs.lock.LockFactory;

public class FileTransaction {
    final FileAdapter fileAdapter;
    final LockFactory locks;
    final KeyEncryption keyEncryption;
    final ValueEncryption valueEncryption;

    public FileTransaction(FileAdapter fileAdapter, LockFactory locks, KeyEncryption keyEncryption,
                           ValueEncryption valueEncryption) {
        this.fileAdapter = fileAdapter;
        this.locks = locks;
        this.keyEncryption = keyEncryption;
        this.valueEncryption = valueEncryption;
    }

    public Map<String, byte[]> fetchAll() throws IOException {
        Map<String, byte[]> all = new HashMap<>();
        locks.files.lock();
        try {
            for (String name : fileAdapter.names()) {
                all.put(keyEncryption.decrypt(name), valueEncryption.decrypt(fileAdapter.fetch(name)));
            }
        } finally {
            locks.files.unlock();
        }
        return all;
    }

    /** A null value removes its key. */
    public void commit(Map<String, byte[]> changes) throws IOException {
        locks.files.lock();
        try {
            for (Map.Entry<String, byte[]> change : changes.entrySet()) {
                String name = keyEncryption.encrypt(change.getKey());
                if (change.getValue() == null) {
                    fileAdapter.remove(name);
                } else {
                    fileAdapter.save(name, valueEncryption.encrypt(change.getValue()));
                }
            }
        } finally {
            locks.files.unlock();
        }
    }
}
