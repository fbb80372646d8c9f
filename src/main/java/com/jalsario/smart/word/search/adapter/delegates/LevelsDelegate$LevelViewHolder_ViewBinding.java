/*
 * ButterKnife binding for the level cell. It looks up the root, the number text and the image
 * container, all required, and unbind() clears them once and throws on a repeat call.
 */
package com.jalsario.smart.word.search.adapter.delegates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class LevelsDelegate$LevelViewHolder_ViewBinding implements Unbinder {
  private LevelsDelegate.LevelViewHolder target;

  public LevelsDelegate$LevelViewHolder_ViewBinding(LevelsDelegate.LevelViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.levelNumber = Utils.findRequiredViewAsType(source, R.id.levelNumber, "field 'levelNumber'", TextView.class);
    // Taken as a plain View with no type check; the delegate only sets a background resource on
    // it.
    target.imageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
  }

  @Override
  public void unbind() {
    // The field is cleared before the views, so a second call fails on the null check.
    LevelsDelegate.LevelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.levelNumber = null;
    target.imageContainer = null;
  }
}
