/*
 * Connects the three views of a progress row (game name, percentage text and progress bar) to a
 * ProgressDelegate.ProgressViewHolder by looking each one up by id. unbind sets them back to null
 * and can run only once.
 */
package com.jalsario.smart.word.search.adapter.delegates;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class ProgressDelegate$ProgressViewHolder_ViewBinding implements Unbinder {
    private ProgressDelegate.ProgressViewHolder target;

    public ProgressDelegate$ProgressViewHolder_ViewBinding(ProgressDelegate.ProgressViewHolder target, View source) {
        this.target = target;

        target.gameName = Utils.findRequiredViewAsType(source, R.id.progressGameName, "field 'gameName'", TextView.class);
        target.gameProgressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'gameProgressText'", TextView.class);
        target.gameProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'gameProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ProgressDelegate.ProgressViewHolder target = this.target;
        // The target is cleared first, so a repeated unbind fails here and does not null fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameName = null;
        target.gameProgressText = null;
        target.gameProgress = null;
    }
}
