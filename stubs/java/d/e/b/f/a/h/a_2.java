// Stand-in for Play Core's OnCompleteListener.
package d.e.b.f.a.h;

public interface a_2 {
    void a(p<?> task);
}
