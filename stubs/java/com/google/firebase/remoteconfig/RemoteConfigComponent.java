// Stand-in for Firebase remote config's component: one remote config per namespace.
package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigComponent {
    private final Context context;
    private final Map<String, FirebaseRemoteConfig> configs = new HashMap<>();

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized FirebaseRemoteConfig get(String namespace) {
        FirebaseRemoteConfig config = configs.get(namespace);
        if (config == null) {
            config = new FirebaseRemoteConfig(context);
            configs.put(namespace, config);
        }
        return config;
    }
}
