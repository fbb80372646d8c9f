// Stand-in for Google Mobile Ads' AdError: a code and a message.
package com.google.android.gms.ads;

/**
 * The SDK's AdError also carries a domain.
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
