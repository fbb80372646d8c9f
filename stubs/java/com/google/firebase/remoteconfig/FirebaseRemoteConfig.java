// Stand-in for Firebase remote config (FirebaseRemoteConfig): answers from the defaults that the
// app hands it. There is no server, so a fetch activates nothing new.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    public final Context context;
    /** Runs the config's work, on the main thread. */
    public final Executor executor;
    /** The defaults. */
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    /** Set by ConfigSettingsApplier; kept for fetches, which never happen here. */
    FirebaseRemoteConfigSettings settings;

    FirebaseRemoteConfig(Context context) {
        this.context = context;
        Handler main = new Handler(Looper.getMainLooper());
        executor = main::post;
    }

    /** Fetches and activates: completes at once, with false as nothing new was activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    private String value(String key) {
        ConfigContainer defaults = defaultConfigsCache.get();
        return defaults == null ? null : defaults.configs.optString(key, null);
    }

    /** The boolean value of key; false when missing or not a boolean. */
    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && TRUE.matcher(value).matches();
    }

    /** The long value of key; 0 when missing or not a number. */
    public long getLong(String key) {
        String value = value(key);
        try {
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The string value of key; "" when missing. */
    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    /** The double value of key; 0 when missing or not a number. */
    public double getDouble(String key) {
        String value = value(key);
        try {
            return value == null ? 0.0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
