// Stand-in for Google Mobile Ads' initialization task handed to the client (zk2.z6), which runs none.
package d.e.b.d.g.a;

import android.content.Context;

public class fm2 {
    public fm2(cm2 manager, Context context) {
    }
}
