// Stand-in for Google Mobile Ads' feature flag: holds its default value.
package d.e.b.d.g.a;

public class z<T> {
    public final T a;

    public z(T defaultValue) {
        this.a = defaultValue;
    }
}
