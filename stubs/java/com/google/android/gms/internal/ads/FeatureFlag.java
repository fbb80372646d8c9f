// Stand-in for Google Mobile Ads' feature flag: holds its default value.
package com.google.android.gms.internal.ads;

public class FeatureFlag<T> {
    public final T defaultValue;

    public FeatureFlag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
