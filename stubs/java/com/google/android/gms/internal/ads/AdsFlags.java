// Stand-in for Google Mobile Ads' flag registry: INITIALIZATION_AVAILABLE says initialization is
// available (so listeners are called by the client, not at once).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdsFlags {
    public static final FeatureFlag<Boolean> INITIALIZATION_AVAILABLE = new FeatureFlag<>(true);

    public static void initialize(Context context) {
    }
}
