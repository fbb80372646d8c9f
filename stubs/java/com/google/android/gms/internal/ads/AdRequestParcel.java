// Stand-in for Google Mobile Ads' request parcel sent to the remote ad manager (RemoteAdManager).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdRequestParcel {
    public static AdRequestParcel from(Context context, InternalAdRequest request) {
        return new AdRequestParcel();
    }
}
