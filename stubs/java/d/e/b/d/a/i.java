// Stand-in for Google Mobile Ads' AdView (banner): a load succeeds and shows nothing, or reports the
// failure to its listener when a test makes loads fail (fk2.loadsFail).
package d.e.b.d.a;

import android.content.Context;
import android.widget.FrameLayout;

import d.e.b.d.g.a.bm2;
import d.e.b.d.g.a.fk2;
import d.e.b.d.g.a.uk;

public class i extends FrameLayout {
    public final bm2 c = new bm2();
    public String adUnitId;
    public g_2 adSize;
    public c_2 listener;

    public i(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void a(f_2 request) {
        uk.b.post(() -> {
            if (fk2.loadsFail) {
                if (listener != null) {
                    listener.r(new o(3, "No fill."));
                }
            } else {
                c.h = new fk2();
            }
        });
    }
}
