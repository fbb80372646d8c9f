/*
 * Connects a pack row's views to a PacksDelegate.PackViewHolder and later releases them. The
 * constructor looks up each required view by id in the inflated row and stores it in the holder's
 * public fields, using a typed lookup where the field needs one. unbind clears the same eight
 * fields and drops the stored target, so it can run only once for each binding.
 */
package com.jalsario.smart.word.search.adapter.delegates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class PacksDelegate$PackViewHolder_ViewBinding implements Unbinder {
    private PacksDelegate.PackViewHolder target;

    public PacksDelegate$PackViewHolder_ViewBinding(PacksDelegate.PackViewHolder target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.packBackground, "field 'background'", ImageView.class);
        target.packName = Utils.findRequiredViewAsType(source, R.id.packName, "field 'packName'", TextView.class);
        target.totalLevels = Utils.findRequiredViewAsType(source, R.id.packTotalLevels, "field 'totalLevels'", TextView.class);
        target.currentStars = Utils.findRequiredViewAsType(source, R.id.packcurrentStars, "field 'currentStars'", TextView.class);
        target.currentProgress = Utils.findRequiredViewAsType(source, R.id.packProgress, "field 'currentProgress'", ProgressBar.class);
        // lockedForeground and gameLock are looked up as plain View without a cast, which matches
        // their View field type in the holder.
        target.lockedForeground = Utils.findRequiredView(source, R.id.lockedForeground, "field 'lockedForeground'");
        target.gameLock = Utils.findRequiredView(source, R.id.packLock, "field 'gameLock'");
    }

    @Override
    public void unbind() {
        PacksDelegate.PackViewHolder target = this.target;
        // The target reference is cleared before the fields are, so a second unbind call fails
        // here and does not touch a holder that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.background = null;
        target.packName = null;
        target.totalLevels = null;
        target.currentStars = null;
        target.currentProgress = null;
        target.lockedForeground = null;
        target.gameLock = null;
    }
}
