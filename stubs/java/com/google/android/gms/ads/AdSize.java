// Stand-in for Google Mobile Ads' AdSize: width and height in dp (BANNER the 320x50 banner, INVALID the invalid size).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;
    // set for an adaptive (full width) size
    public boolean fullWidth;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
