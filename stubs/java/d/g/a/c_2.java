// Stand-in for binaryprefs' PreferencesBuilder: the process-wide maps, one entry per store name,
// that the parts of each store share.
package d.g.a;

import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

public class c_2 {
    public static final Map<String, ReadWriteLock> a = new ConcurrentHashMap<>();
    public static final Map<String, Lock> b = new ConcurrentHashMap<>();
    public static final Map<String, Map<String, Object>> c = new ConcurrentHashMap<>();
    public static final Map<String, Set<String>> d = new ConcurrentHashMap<>();
    public static final Map<String, List<SharedPreferences.OnSharedPreferenceChangeListener>> e = new ConcurrentHashMap<>();
    public static final Map<String, ExecutorService> f = new ConcurrentHashMap<>();
}
