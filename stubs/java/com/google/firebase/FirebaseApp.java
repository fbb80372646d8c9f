// Stand-in for Firebase's app object (FirebaseApp): the default app of this process, whose
// components hand out the remote config.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class FirebaseApp {
    private static FirebaseApp instance;

    public final Context context;
    /** The app's components, asked for by class. */
    public final Components components;

    private FirebaseApp(Context context) {
        this.context = context;
        components = new Components(context);
    }

    /**
     * The default app of the running application. The real one is set up by a start-up provider;
     * this one is made on first use, and again when the running application is a new one.
     */
    public static synchronized FirebaseApp getInstance() {
        Context application = ActivityThread.currentApplication();
        if (instance == null || instance.context != application) {
            instance = new FirebaseApp(application);
        }
        return instance;
    }

    /** Checks that the app can be used. */
    public void checkNotDeleted() {
        if (context == null) {
            throw new IllegalStateException("FirebaseApp has no application to run in");
        }
    }

    public static final class Components {
        private final RemoteConfigComponent remoteConfig;

        Components(Context context) {
            remoteConfig = new RemoteConfigComponent(context);
        }

        public <T> T get(Class<T> type) {
            if (type != RemoteConfigComponent.class) {
                throw new IllegalArgumentException("No component " + type.getName());
            }
            return type.cast(remoteConfig);
        }
    }
}
