// Stand-in for Google Mobile Ads' banner core: adManager is the remote ad manager once an ad has loaded.
package com.google.android.gms.internal.ads;

public class BannerAdCore {
    public RemoteAdManager adManager;
}
