// Stand-in for Play Core's ReviewManager: a the review service, b the handler of the flow's result.
package d.e.b.f.a.f;

import android.os.Handler;
import android.os.Looper;

public class c_2 {
    public final g_2 a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public c_2(g_2 service) {
        this.a = service;
    }
}
