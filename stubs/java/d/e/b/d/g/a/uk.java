// Stand-in for Google Mobile Ads' main-thread handler.
package d.e.b.d.g.a;

import android.os.Handler;
import android.os.Looper;

public class uk {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
