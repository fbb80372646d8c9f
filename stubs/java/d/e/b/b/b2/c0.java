// Stand-in for ExoPlayer's Assertions: g() is checkState.
package d.e.b.b.b2;

public class c0 {
    public static void g(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
