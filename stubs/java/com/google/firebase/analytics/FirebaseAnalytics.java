// Stand-in for Firebase Analytics: sends nothing; records the events it is given, for a test to read.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Context application;

    /** Takes the events. */
    public final Recorder recorder = new Recorder();

    private FirebaseAnalytics(Context application) {
        this.application = application;
    }

    /** One per application; a new application starts with no events. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new FirebaseAnalytics(application);
        }
        return instance;
    }

    public static final class Recorder {
        /** Each event's name and a copy of its parameters, in the order logged. */
        public final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());

        /** Records event name with params; origin, the two flags and the time are not used. */
        public void logEvent(String origin, String name, Bundle params, boolean flag1, boolean flag2, Long time) {
            events.add(Pair.create(name, params == null ? new Bundle() : new Bundle(params)));
        }
    }
}
