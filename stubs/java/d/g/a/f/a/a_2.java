// Stand-in for binaryprefs' CandidateProvider: the keys that one store name holds.
package d.g.a.f.a;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 {
    public final Set<String> keys;

    public a_2(String name, Map<String, Set<String>> all) {
        synchronized (all) {
            if (!all.containsKey(name)) {
                all.put(name, ConcurrentHashMap.<String>newKeySet());
            }
            keys = all.get(name);
        }
    }
}
