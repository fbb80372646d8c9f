/*
 * Binds the fragment's recyclerView from the given root view at construction and clears it on
 * unbind; a second unbind throws IllegalStateException because target is nulled after the first.
 */
package com.jalsario.smart.word.search.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class GamesFragment_ViewBinding implements Unbinder {
    private GamesFragment target;

    public GamesFragment_ViewBinding(GamesFragment target, View source) {
        this.target = target;

        // Fails when the layout has no view with this id or the view is not a RecyclerView; the
        // quoted field name appears in the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GamesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
