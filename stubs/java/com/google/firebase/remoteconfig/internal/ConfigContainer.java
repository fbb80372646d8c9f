// Stand-in for Firebase remote config's config container (ConfigContainer): the key/value pairs,
// all strings. Experiments and personalisation are not used here.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
    /** The fetch time given to defaults. */
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    public final JSONObject configs;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization) throws JSONException {
        // keeps its own copy, so later changes to the caller's object do not reach it
        this.configs = new JSONObject(configs.toString());
    }
}
