// Stand-in for Google Mobile Ads' MobileAds settings manager: queues the initialization listeners and
// calls them once the client (zk2) reports that initialization is complete.
package d.e.b.d.g.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class cm2 {
    private static cm2 instance;

    public final ArrayList<OnInitializationCompleteListener> a = new ArrayList<>();
    public final Object b = new Object();
    public zk2 c;
    // initializing
    public boolean d_5;
    // initialized
    public boolean e;
    // the request configuration
    public final Object g = new Object();
    public hm2 h;

    public static cm2 e() {
        synchronized (cm2.class) {
            if (instance == null) {
                instance = new cm2();
            }
            return instance;
        }
    }

    public InitializationStatus a() {
        return new InitializationStatus();
    }

    // the SDK version
    public String b() {
        return "0";
    }

    public void d(Context context) {
        if (c == null) {
            c = new zk2();
        }
    }

    /**
     * Told by the client when initialization completes: marks it done and calls the queued listeners.
     */
    public class a_2 {
        public a_2(Object unused) {
        }

        public void a() {
            List<OnInitializationCompleteListener> listeners;
            synchronized (b) {
                d_5 = false;
                e = true;
                listeners = new ArrayList<>(cm2.this.a);
                cm2.this.a.clear();
            }
            InitializationStatus status = cm2.this.a();
            for (OnInitializationCompleteListener listener : listeners) {
                listener.onInitializationComplete(status);
            }
        }
    }
}
