// Stand-in for binaryprefs' CacheCandidateProvider
// (com.ironz.binaryprefs.cache.candidates.CacheCandidateProvider): the keys that one store name
// holds.
package com.ironz.binaryprefs.cache.candidates;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CacheCandidateProvider {
    public final Set<String> keys;

    public CacheCandidateProvider(String name, Map<String, Set<String>> all) {
        synchronized (all) {
            if (!all.containsKey(name)) {
                all.put(name, ConcurrentHashMap.<String>newKeySet());
            }
            keys = all.get(name);
        }
    }
}
