/*
 * Binds three views from a LevelsFragment layout into the fragment's public fields when
 * constructed, and clears them again in unbind. The constructor throws from Utils if an id is
 * missing or the view has the wrong type. unbind may run only once: it nulls its target and throws
 * on a second call.
 */
package com.jalsario.smart.word.search.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class LevelsFragment_ViewBinding implements Unbinder {
    private LevelsFragment target;

    public LevelsFragment_ViewBinding(LevelsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.topContainer = Utils.findRequiredView(source, R.id.top_container, "field 'topContainer'");
        target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background, "field 'backgroundImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        LevelsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that a repeated unbind reaches the throw
        // instead of running twice.
        this.target = null;

        target.recyclerView = null;
        target.topContainer = null;
        target.backgroundImage = null;
    }
}
