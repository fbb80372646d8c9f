// Stand-in for binaryprefs' CacheProvider (com.ironz.binaryprefs.cache.provider.CacheProvider): the
// values that one store name holds, in memory.
package com.ironz.binaryprefs.cache.provider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheProvider {
    public final Map<String, Object> values;

    public CacheProvider(String name, Map<String, Map<String, Object>> all) {
        synchronized (all) {
            if (!all.containsKey(name)) {
                all.put(name, new ConcurrentHashMap<String, Object>());
            }
            values = all.get(name);
        }
    }
}
