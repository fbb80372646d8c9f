// Stand-in for Google Mobile Ads' InterstitialAd: a show reports shown, then dismissed, to the callback
// set with a().
package d.e.b.d.a.a0;

import android.app.Activity;

import d.e.b.d.a.m;
import d.e.b.d.g.a.uk;

public class a_2 {
    public m callback;

    public void a(m callback) {
        this.callback = callback;
    }

    public void b(Activity activity) {
        uk.b.post(() -> {
            m shown = callback;
            if (shown != null) {
                shown.c();
                shown.a();
            }
        });
    }
}
