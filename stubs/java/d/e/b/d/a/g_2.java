// Stand-in for Google Mobile Ads' AdSize: width and height in dp (g the 320x50 banner, o the invalid size).
package d.e.b.d.a;

public class g_2 {
    public static final g_2 g = new g_2(320, 50);
    public static final g_2 o = new g_2(0, 0);

    public final int a;
    public final int b;
    // set for an adaptive (full width) size
    public boolean d_5;

    public g_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
