/*
 * Generated ButterKnife binding for the odd game row. ButterKnife.bind() in the holder's
 * constructor locates this class by the holder's class name and runs it. The constructor copies
 * each view of the inflated row into the holder's public fields, and unbind() nulls them again,
 * once only.
 */
package com.jalsario.smart.word.search.adapter.delegates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalsario.smart.word.search.R;

public class GamesRestyleOddDelegate$GameViewHolder_ViewBinding implements Unbinder {
  private GamesRestyleOddDelegate.GameViewHolder target;

  public GamesRestyleOddDelegate$GameViewHolder_ViewBinding(GamesRestyleOddDelegate.GameViewHolder target,
      View source) {
    // Stored so that unbind() can clear the same holder later; this binding keeps no other state.
    this.target = target;

    // A required lookup throws IllegalStateException naming the field if the id is absent, and
    // also fails on a view of the wrong type, so layout mismatches surface when the holder is
    // created, not while binding.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.backgroundText = Utils.findRequiredViewAsType(source, R.id.backgroundText, "field 'backgroundText'", ImageView.class);
    target.gameProgressBar = Utils.findRequiredViewAsType(source, R.id.gameProgress, "field 'gameProgressBar'", ProgressBar.class);
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.progressIcon, "field 'gameIcon'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.gameTitle, "field 'gameName'", TextView.class);
    target.levelsCounter = Utils.findRequiredViewAsType(source, R.id.levelsCounter, "field 'levelsCounter'", TextView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", ImageView.class);
    target.foreground = Utils.findRequiredViewAsType(source, R.id.blockedGameForeground, "field 'foreground'", ImageView.class);
    // Optional lookup: yields null when shimmer_view_container is missing from the layout, which
    // onBindViewHolder() guards against before building a shimmer.
    target.shimmerFrameLayout = Utils.findOptionalViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and clearing the field before the work makes any repeated unbind() fail
    // on the null check.
    GamesRestyleOddDelegate.GameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the holder no longer has its views, so onBindViewHolder(), which reads these
    // fields, cannot be run on it again.
    target.root = null;
    target.background = null;
    target.backgroundText = null;
    target.gameProgressBar = null;
    target.gameIcon = null;
    target.gameName = null;
    target.levelsCounter = null;
    target.lock = null;
    target.foreground = null;
    target.shimmerFrameLayout = null;
  }
}
