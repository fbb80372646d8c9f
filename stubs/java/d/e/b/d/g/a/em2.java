// Stand-in for Google Mobile Ads' task that tells a listener at once that initialization is complete.
package d.e.b.d.g.a;

import d.e.b.d.a.y.c_2;

public class em2 implements Runnable {
    private final cm2 manager;
    private final c_2 listener;

    public em2(cm2 manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.a());
    }
}
