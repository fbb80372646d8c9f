// Stand-in for Google Mobile Ads' request parcel sent to the remote ad manager (fk2).
package d.e.b.d.g.a;

import android.content.Context;

public class ri2 {
    public static ri2 a(Context context, zl2 request) {
        return new ri2();
    }
}
