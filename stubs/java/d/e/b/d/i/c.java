// Stand-in for Google Play services' task completion listener (OnCompleteListener).
package d.e.b.d.i;

public interface c {
    void onRemoteConfigUpdate(f_2<?> task);
}
