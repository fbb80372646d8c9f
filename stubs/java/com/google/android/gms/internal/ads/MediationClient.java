// Stand-in for Google Mobile Ads' mediation client singleton: nothing to set up.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class MediationClient {
    public static MediationClient instance;

    public void initialize(Context context, String settings) {
    }
}
