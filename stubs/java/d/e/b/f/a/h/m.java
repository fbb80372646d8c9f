// Stand-in for Play Core's TaskCompletionSource: a is its task.
package d.e.b.f.a.h;

public class m<T> {
    public final p<T> a = new p<>();

    public void setResult(T result) {
        a.setResult(result);
    }
}
