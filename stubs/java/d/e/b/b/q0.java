// Stand-in for ExoPlayer's MediaItem: b() makes one from a uri.
package d.e.b.b;

import android.net.Uri;

public class q0 {
    public final Uri a;

    private q0(Uri uri) {
        this.a = uri;
    }

    public static q0 b(Uri uri) {
        return new q0(uri);
    }
}
