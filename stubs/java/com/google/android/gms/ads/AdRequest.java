// Stand-in for Google Mobile Ads' AdRequest and its Builder.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * Keeps nothing from the builder.
     */
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
