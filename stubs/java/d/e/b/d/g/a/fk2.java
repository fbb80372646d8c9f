// Stand-in for Google Mobile Ads' remote ad manager: a load succeeds on the main thread, or fails with
// "No fill." while a test has set loadsFail (to reach the cross-promotion fallback).
package d.e.b.d.g.a;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

public class fk2 {
    // Set only by a test.
    public static boolean loadsFail;

    public void destroy() throws RemoteException {
    }

    // interstitial load
    public void R5(ri2 request, ji2<?> callback) throws RemoteException {
        uk.b.post(() -> {
            if (loadsFail) {
                callback.a(new LoadAdError(3, "No fill."));
            } else {
                callback.b();
            }
        });
    }

    // rewarded load
    public void W2(ri2 request, hi callback) throws RemoteException {
        uk.b.post(() -> {
            if (loadsFail) {
                callback.a(new LoadAdError(3, "No fill."));
            } else {
                callback.b();
            }
        });
    }
}
