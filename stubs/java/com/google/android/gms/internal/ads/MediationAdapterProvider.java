// Stand-in for Google Mobile Ads' mediation adapter provider.
package com.google.android.gms.internal.ads;

public class MediationAdapterProvider {
}
