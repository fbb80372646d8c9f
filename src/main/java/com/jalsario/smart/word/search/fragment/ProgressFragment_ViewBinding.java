/*
 * Binds the level text, the unique-word counter and the list view of ProgressFragment's layout to
 * its public fields on construction, throwing if an id is missing or mistyped, and nulls them in
 * unbind.
 */
package com.jalsario.smart.word.search.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class ProgressFragment_ViewBinding implements Unbinder {
    private ProgressFragment target;

    public ProgressFragment_ViewBinding(ProgressFragment target, View source) {
        this.target = target;

        target.userLevel = Utils.findRequiredViewAsType(source, R.id.progressUserLevel, "field 'userLevel'", TextView.class);
        target.uniqueWordsCounter = Utils.findRequiredViewAsType(source, R.id.uniqueWordsCounter, "field 'uniqueWordsCounter'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProgressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a repeated unbind throw instead of running
        // twice.
        this.target = null;

        target.userLevel = null;
        target.uniqueWordsCounter = null;
        target.recyclerView = null;
    }
}
