// Stand-in for Play Core's review service: service runs a review request (no store is asked),
// packageName the package name, logger the logger.
package com.google.android.play.core.review.internal;

import android.content.Context;
import android.util.Log;

public class ReviewService {
    public static final Logger logger = new Logger();

    public final Service service = new Service();
    public final String packageName;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
    }

    public static class Logger {
        public void log(int priority, String format, Object[] args) {
            Log.println(priority, "PlayCore", String.format(format, args));
        }
    }

    public static class Service {
        public void run(Runnable request) {
            request.run();
        }
    }
}
