/*
 * Adds the countdown ProgressBar to the base game binding: the constructor binds the base views
 * first and then the timer, and unbind clears the timer field before passing on to the base
 * unbind.
 */
package com.jalsario.words.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class TimerBaseGameActivity_ViewBinding extends BaseGameActivity_ViewBinding {
    /**
     * Kept apart from the base class's private target so each level can check and clear its own,
     * and a repeat unbind throws here first.
     */
    private TimerBaseGameActivity target;

    public TimerBaseGameActivity_ViewBinding(TimerBaseGameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TimerBaseGameActivity_ViewBinding(TimerBaseGameActivity target, View source) {
        super(target, source);

        this.target = target;

        target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        TimerBaseGameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timer = null;

        super.unbind();
    }
}
