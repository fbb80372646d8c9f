// Stand-in for Google Mobile Ads' task that tells a listener at once that initialization is complete.
package d.e.b.d.g.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class em2 implements Runnable {
    private final cm2 manager;
    private final OnInitializationCompleteListener listener;

    public em2(cm2 manager, OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.a());
    }
}
