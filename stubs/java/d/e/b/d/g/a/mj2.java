// Stand-in for Google Mobile Ads' client registry: f reads a flag, which answers its default value.
package d.e.b.d.g.a;

public class mj2 {
    public static final mj2 j = new mj2();

    public final Flags f = new Flags();

    public static class Flags {
        public <T> T a(z<T> flag) {
            return flag.a;
        }
    }
}
