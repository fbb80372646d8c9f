// Stand-in for Play Core's review service: a runs a review request (no store is asked), b the package
// name, c the logger.
package d.e.b.f.a.f;

import android.content.Context;
import android.util.Log;

public class g_2 {
    public static final Logger c = new Logger();

    public final Service a = new Service();
    public final String b;

    public g_2(Context context) {
        this.b = context.getPackageName();
    }

    public static class Logger {
        public void b(int priority, String format, Object[] args) {
            Log.println(priority, "PlayCore", String.format(format, args));
        }
    }

    public static class Service {
        public void a(Runnable request) {
            request.run();
        }
    }
}
