// Stand-in for Google Mobile Ads' ad request builder: it holds the test device ids.
package com.google.android.gms.internal.ads;

import java.util.HashSet;

public class InternalAdRequestBuilder {
    public final HashSet<String> testDeviceIds = new HashSet<>();
}
