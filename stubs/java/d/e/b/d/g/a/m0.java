// Stand-in for Google Mobile Ads' flag registry: R2 says initialization is available (so listeners are
// called by the client, not at once).
package d.e.b.d.g.a;

import android.content.Context;

public class m0 {
    public static final z<Boolean> R2 = new z<>(true);

    public static void a(Context context) {
    }
}
