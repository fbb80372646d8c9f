// Stand-in for Google Mobile Ads' mediation client singleton: nothing to set up.
package d.e.b.d.g.a;

import android.content.Context;

public class sa {
    public static sa b;

    public void a(Context context, String settings) {
    }
}
