/*
 * ButterKnife binding for the hint row. Here both the hint text and the shimmer container are
 * required, so a layout without shimmer_view_container fails when the holder is created, unlike
 * the optional lookup for the game rows. unbind() nulls both fields and throws if it is called a
 * second time.
 */
package com.jalsario.smart.word.search.adapter.delegates;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalsario.smart.word.search.R;

public class LevelHintDelegate$HintViewHolder_ViewBinding implements Unbinder {
  private LevelHintDelegate.HintViewHolder target;

  public LevelHintDelegate$HintViewHolder_ViewBinding(LevelHintDelegate.HintViewHolder target,
      View source) {
    this.target = target;

    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    LevelHintDelegate.HintViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintText = null;
    target.shimmerFrameLayout = null;
  }
}
