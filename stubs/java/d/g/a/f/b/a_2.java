// Stand-in for binaryprefs' CacheProvider: the values that one store name holds, in memory.
package d.g.a.f.b;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 {
    public final Map<String, Object> values;

    public a_2(String name, Map<String, Map<String, Object>> all) {
        synchronized (all) {
            if (!all.containsKey(name)) {
                all.put(name, new ConcurrentHashMap<String, Object>());
            }
            values = all.get(name);
        }
    }
}
