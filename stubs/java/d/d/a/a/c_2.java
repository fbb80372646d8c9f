// Stand-in for ViewAnimator's start listener (com.github.florent37.viewanimator.AnimationListener.Start).
package d.d.a.a;

public interface c_2 {
    void onStart();
}
