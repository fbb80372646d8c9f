/*
 * Holds the app's Firebase Remote Config instance and prepares it in a single constructor pass. It
 * applies fetch settings, loads in-app defaults parsed from an XML resource, then starts a
 * fetch-and-activate whose completion runs FirstLevelUnlocker. getInstance() builds the object
 * lazily, and WordApp.onCreate also assigns instance directly, so callers read flags through the
 * same object. The typed getters each wrap a single remote key.
 */
package app.wordgame;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.ConfigSettingsApplier;
import com.google.firebase.remoteconfig.DefaultsStoredContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.jalsario.smart.word.search.R;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RemoteConfigManager {
	/**
	 * Shared instance, set either lazily by getInstance() or directly by WordApp at startup.
	 */
	public static RemoteConfigManager instance;

        public FirebaseRemoteConfig config;

	/**
	 * Builds a manager only while instance is null; because the constructor starts a fetch, each
	 * new manager also triggers another fetch and unlocker.
	 */
	public static RemoteConfigManager getInstance() {
		if (instance == null) {
			instance = new RemoteConfigManager();
		}
		return instance;
	}

	public RemoteConfigManager() {
                // FirebaseApp.getInstance() throws IllegalStateException if the default app has
                // not been initialized, so this constructor must run after Firebase setup.
                FirebaseApp firebase = FirebaseApp.getInstance();
                firebase.checkNotDeleted();

                // The Remote Config component is looked up under the "firebase" namespace.
                config = firebase.components.get(RemoteConfigComponent.class).get("firebase");

                FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
                // Fetches are throttled to at most one per 3600 seconds, one hour; the settings
                // are applied as a task on the config's executor rather than inline.
                configSettings.setMinimumFetchIntervalInSeconds(3600L);
                FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(configSettings, null);
                Tasks.call(config.executor, new ConfigSettingsApplier(config, settings));

                // read the default values from res/xml/remote_config_defaults
                Context context = config.context;
                // Each <entry> adds its <key> text mapped to its <value> text, both kept as
                // strings.
                HashMap defaults = new HashMap<>();
                try {
                        Resources resources = context.getResources();
                        if (resources == null) {
                                Log.e("FirebaseRemoteConfig",
                                                "Could not find the resources of the current context while trying to set defaults from an XML.");
                        } else {
                                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                                int eventType = xml.getEventType();
                                String tag = null;
                                String key = null;
                                String value = null;
                                // event types: 1 end of document, 2 start tag, 3 end tag, 4 text
                                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                                        if (eventType == XmlPullParser.START_TAG) {
                                                tag = xml.getName();
                                        } else if (eventType == XmlPullParser.END_TAG) {
                                                if (xml.getName().equals("entry")) {
                                                        if (key != null && value != null) {
                                                                defaults.put(key, value);
                                                        } else {
                                                                Log.w("FirebaseRemoteConfig",
                                                                                "An entry in the defaults XML has an invalid key and/or value tag.");
                                                        }
                                                        key = null;
                                                        value = null;
                                                }
                                                tag = null;
                                        } else if (eventType == XmlPullParser.TEXT && tag != null) {
                                                // Text inside any tag other than key or value only
                                                // logs a warning and is not stored.
                                                switch (tag) {
                                                        case "key":
                                                                key = xml.getText();
                                                                break;
                                                        case "value":
                                                                value = xml.getText();
                                                                break;
                                                        default:
                                                                Log.w("FirebaseRemoteConfig",
                                                                                "Encountered an unexpected tag while parsing the defaults XML.");
                                                }
                                        }
                                }
                        }
                } catch (XmlPullParserException | IOException e) {
                        // A parse error stops the walk but keeps the entries already in the map,
                        // and they are still stored below.
                        Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
                }

                try {
                        new JSONObject();
                        Date defaultsDate = ConfigContainer.DEFAULTS_FETCH_TIME;
                        JSONArray emptyArray = new JSONArray();
                        JSONObject emptyObject = new JSONObject();
                        JSONObject defaultsJson = new JSONObject(defaults);
                        // The defaults are wrapped in a ConfigContainer stamped with the library's
                        // defaults fetch time, with an empty array and object for the remaining
                        // fields, then written to the defaults cache. DefaultsStoredContinuation
                        // runs only if that write succeeds.
                        ConfigContainer defaultsContainer = new ConfigContainer(defaultsJson, defaultsDate, emptyArray, emptyObject);
                        config.defaultConfigsCache.put(defaultsContainer).onSuccessTask(DefaultsStoredContinuation.INSTANCE);
                } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                        Tasks.forResult(null);
                }

                // Started last, after settings and defaults are queued; FirstLevelUnlocker gets
                // this manager so it can read the gems flag once the task completes.
                config.fetchAndActivate().addOnCompleteListener(new FirstLevelUnlocker(this));
        }

	public boolean isRateLevelEnabled() {
		// Reads the active remote value, falling back to the XML default for "rate_level_enabled".
		return config.getBoolean("rate_level_enabled");
        }

        public int getGemsBalanceFixesVersion() {
		// The long is narrowed to int, so values outside the int range keep only their low 32
		// bits; FirstLevelUnlocker treats 0 as the trigger for unlocking game 1.
		return (int)config.getLong("use_gems_balance_fixes_version");
	}
}
