// Stand-in for ViewAnimator's AnimationBuilder: collects the property animators of some views
// for the ViewAnimator (g_2) that owns it.
package d.d.a.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    /** The ViewAnimator this builder belongs to. */
    public final g_2 a;
    final View[] views;
    final List<Animator> animators = new ArrayList<>();

    public b_2(g_2 animator, View... views) {
        this.a = animator;
        this.views = views;
    }

    /** Animates the named float property of every view through the given values. */
    public b_2 b(String propertyName, float... values) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, propertyName, values));
        }
        return this;
    }

    /** Moves every view along the path (its x and y follow the path's points). */
    public b_2 a(Path path) {
        final PathMeasure measure = new PathMeasure(path, false);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, measure.getLength());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            final float[] point = new float[2];

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                measure.getPosTan((Float) animation.getAnimatedValue(), point, null);
                for (View view : views) {
                    view.setX(point[0]);
                    view.setY(point[1]);
                }
            }
        });
        animators.add(animator);
        return this;
    }

    /** Chains a new ViewAnimator for the views, started when this one stops. */
    public b_2 a(View... views) {
        g_2 next = new g_2();
        a.k = next;
        next.j = a;
        return next.a(views);
    }

    /** Starts the animation (from the first step of its chain). */
    public g_2 c() {
        a.start();
        return a;
    }
}
