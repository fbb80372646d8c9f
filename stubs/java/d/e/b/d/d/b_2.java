// Stand-in for Google Play services' ObjectWrapper: wraps an object handed to a remote call.
package d.e.b.d.d;

public class b_2<T> {
    public final T a;

    public b_2(T object) {
        this.a = object;
    }
}
