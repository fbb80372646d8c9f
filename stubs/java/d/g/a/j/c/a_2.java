// Stand-in for binaryprefs' FileTransaction: reads all stored values, and writes or removes
// several at once under the store's file lock.
package d.g.a.j.c;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import d.g.a.j.a.b_2;

public class a_2 {
    final b_2 fileAdapter;
    final d.g.a.k.b_2 locks;
    final d.g.a.g.a_2 keyEncryption;
    final d.g.a.g.b_2 valueEncryption;

    public a_2(b_2 fileAdapter, d.g.a.k.b_2 locks, d.g.a.g.a_2 keyEncryption, d.g.a.g.b_2 valueEncryption) {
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
