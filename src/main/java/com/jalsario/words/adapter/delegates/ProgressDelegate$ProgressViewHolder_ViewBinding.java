/*
 * Binds the name text, percentage text and progress bar of a ProgressDelegate.ProgressViewHolder
 * to views found by id, failing at once if any is missing or of the wrong type, and nulls them
 * again on unbind, which may run only once.
 */
package com.jalsario.words.adapter.delegates;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class ProgressDelegate$ProgressViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null target makes any further unbind throw.
   */
  private ProgressDelegate.ProgressViewHolder target;

  public ProgressDelegate$ProgressViewHolder_ViewBinding(ProgressDelegate.ProgressViewHolder target,
      View source) {
    this.target = target;

    target.gameName = Utils.findRequiredViewAsType(source, R.id.progressGameName, "field 'gameName'", TextView.class);
    target.gameProgressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'gameProgressText'", TextView.class);
    target.gameProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'gameProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProgressDelegate.ProgressViewHolder target = this.target;
    // Stops a second unbind from running after the fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameName = null;
    target.gameProgressText = null;
    target.gameProgress = null;
  }
}
