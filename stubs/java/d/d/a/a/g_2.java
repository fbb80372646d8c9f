// Stand-in for ViewAnimator (com.github.florent37.viewanimator.ViewAnimator): runs the builders'
// property animators together in one AnimatorSet, then the next ViewAnimator of the chain.
package d.d.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class g_2 {

    final List<b_2> builders = new ArrayList<>();
    /** duration in ms */
    public long b = 3000L;
    /** start delay in ms */
    public long c = 0L;
    public Interpolator d;
    /** repeat count */
    public int e = 0;
    /** repeat mode */
    public int f = ValueAnimator.RESTART;
    public c_2 h;
    public d_2 i;
    /** previous and next ViewAnimator of the chain */
    public g_2 j;
    public g_2 k;
    AnimatorSet set;

    public static b_2 b(View... views) {
        return new g_2().a(views);
    }

    public b_2 a(View... views) {
        b_2 builder = new b_2(this, views);
        builders.add(builder);
        return builder;
    }

    void start() {
        if (j != null) {
            j.start();
            return;
        }
        List<Animator> animators = new ArrayList<>();
        for (b_2 builder : builders) {
            animators.addAll(builder.animators);
        }
        for (Animator animator : animators) {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).setRepeatCount(e);
                ((ValueAnimator) animator).setRepeatMode(f);
            }
        }
        set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(b);
        set.setStartDelay(c);
        if (d != null) {
            set.setInterpolator(d);
        }
        set.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (h != null) {
                    h.onStart();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled step neither reports a stop nor goes on to the next one.
                if (cancelled) {
                    return;
                }
                if (i != null) {
                    i.onStop();
                }
                if (k != null) {
                    k.j = null;
                    k.start();
                }
            }
        });
        set.start();
    }

    /** Cancels the running step and the rest of the chain; no stop listener runs. */
    public void c() {
        g_2 next = k;
        k = null;
        if (set != null) {
            set.cancel();
        }
        if (next != null) {
            next.c();
        }
    }
}
