// Stand-in for Firebase's app object (FirebaseApp): the default app of this process, whose
// components hand out the remote config.
package d.e.d;

import android.app.ActivityThread;
import android.content.Context;

import d.e.d.w.l;

public class c_2 {
    private static c_2 instance;

    public final Context context;
    /** The app's components, asked for by class. */
    public final Components d_5;

    private c_2(Context context) {
        this.context = context;
        d_5 = new Components(context);
    }

    /**
     * The default app of the running application. The real one is set up by a start-up provider;
     * this one is made on first use, and again when the running application is a new one.
     */
    public static synchronized c_2 b() {
        Context application = ActivityThread.currentApplication();
        if (instance == null || instance.context != application) {
            instance = new c_2(application);
        }
        return instance;
    }

    /** Checks that the app can be used. */
    public void a() {
        if (context == null) {
            throw new IllegalStateException("FirebaseApp has no application to run in");
        }
    }

    public static final class Components {
        private final l remoteConfig;

        Components(Context context) {
            remoteConfig = new l(context);
        }

        public <T> T a(Class<T> type) {
            if (type != l.class) {
                throw new IllegalArgumentException("No component " + type.getName());
            }
            return type.cast(remoteConfig);
        }
    }
}
