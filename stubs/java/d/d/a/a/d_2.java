// Stand-in for ViewAnimator's stop listener (com.github.florent37.viewanimator.AnimationListener.Stop).
package d.d.a.a;

public interface d_2 {
    void onStop();
}
