// Stand-in for Play Core's TaskExecutors: a runs on the main thread.
package d.e.b.f.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class d_2 {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final Executor a = mainHandler::post;
}
