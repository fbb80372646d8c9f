// Stand-in for Firebase remote config's work that applies new settings to a config.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public class ConfigSettingsApplier implements Callable<Void> {
    private final FirebaseRemoteConfig config;
    private final FirebaseRemoteConfigSettings settings;

    public ConfigSettingsApplier(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
