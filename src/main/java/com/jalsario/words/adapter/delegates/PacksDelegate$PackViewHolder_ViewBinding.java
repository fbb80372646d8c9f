/*
 * Binds and clears the eight view fields of a PacksDelegate.PackViewHolder, failing at once in the
 * constructor if any id is missing. The two lock views are fetched with findRequiredView as plain
 * View, so they get no type check, while the other six are checked against their declared widget
 * types. unbind nulls every field and may run only once.
 */
package com.jalsario.words.adapter.delegates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class PacksDelegate$PackViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null means the bindings are already gone.
   */
  private PacksDelegate.PackViewHolder target;

  public PacksDelegate$PackViewHolder_ViewBinding(PacksDelegate.PackViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.packBackground, "field 'background'", ImageView.class);
    target.packName = Utils.findRequiredViewAsType(source, R.id.packName, "field 'packName'", TextView.class);
    target.totalLevels = Utils.findRequiredViewAsType(source, R.id.packTotalLevels, "field 'totalLevels'", TextView.class);
    target.currentStars = Utils.findRequiredViewAsType(source, R.id.packcurrentStars, "field 'currentStars'", TextView.class);
    target.currentProgress = Utils.findRequiredViewAsType(source, R.id.packProgress, "field 'currentProgress'", ProgressBar.class);
    // PacksDelegate reads this view's visibility as the pack's lock state, so it must always
    // resolve to a view.
    target.lockedForeground = Utils.findRequiredView(source, R.id.lockedForeground, "field 'lockedForeground'");
    target.gameLock = Utils.findRequiredView(source, R.id.packLock, "field 'gameLock'");
  }

  @Override
  public void unbind() {
    PacksDelegate.PackViewHolder target = this.target;
    // Reached on a second unbind call, after the first one nulled the target.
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
