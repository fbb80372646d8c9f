// Stand-in for ViewAnimator's AnimationBuilder (com.github.florent37.viewanimator.AnimationBuilder):
// collects the property animators of some views for the ViewAnimator that owns it.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {

    /** The ViewAnimator this builder belongs to. */
    public final ViewAnimator viewAnimator;
    final View[] views;
    final List<Animator> animators = new ArrayList<>();

    public AnimationBuilder(ViewAnimator animator, View... views) {
        this.viewAnimator = animator;
        this.views = views;
    }

    /** Animates the named float property of every view through the given values. */
    public AnimationBuilder property(String propertyName, float... values) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, propertyName, values));
        }
        return this;
    }

    /** Moves every view along the path (its x and y follow the path's points). */
    public AnimationBuilder path(Path path) {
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
    public AnimationBuilder thenAnimate(View... views) {
        ViewAnimator next = new ViewAnimator();
        viewAnimator.next = next;
        next.prev = viewAnimator;
        return next.addAnimationBuilder(views);
    }

    /** Starts the animation (from the first step of its chain). */
    public ViewAnimator start() {
        viewAnimator.start();
        return viewAnimator;
    }
}
