// Stand-in for Google Play services' continuation after a task's success (SuccessContinuation).
package d.e.b.d.i;

public interface e<T, R> {
    f_2<R> a(T result) throws Exception;
}
