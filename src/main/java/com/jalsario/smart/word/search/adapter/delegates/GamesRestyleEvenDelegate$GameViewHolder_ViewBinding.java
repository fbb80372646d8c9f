/*
 * Generated ButterKnife binding for the even game row. ButterKnife.bind() in the holder's
 * constructor finds this class by the holder's class name plus "_ViewBinding", so the holder's
 * view fields are filled before that constructor goes on. The constructor copies each view from
 * the inflated row into the holder, and unbind() nulls them all once.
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

public class GamesRestyleEvenDelegate$GameViewHolder_ViewBinding implements Unbinder {
  private GamesRestyleEvenDelegate.GameViewHolder target;

  public GamesRestyleEvenDelegate$GameViewHolder_ViewBinding(GamesRestyleEvenDelegate.GameViewHolder target,
      View source) {
    // Kept so that unbind() knows which holder to clear; it is the only state this binding holds.
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from the row, and also fails when the view has another type, so a broken layout shows up as
    // soon as a holder is created.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.backgroundText = Utils.findRequiredViewAsType(source, R.id.backgroundText, "field 'backgroundText'", ImageView.class);
    target.gameProgressBar = Utils.findRequiredViewAsType(source, R.id.gameProgress, "field 'gameProgressBar'", ProgressBar.class);
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.progressIcon, "field 'gameIcon'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.gameTitle, "field 'gameName'", TextView.class);
    target.levelsCounter = Utils.findRequiredViewAsType(source, R.id.levelsCounter, "field 'levelsCounter'", TextView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", ImageView.class);
    target.foreground = Utils.findRequiredViewAsType(source, R.id.blockedGameForeground, "field 'foreground'", ImageView.class);
    // Optional: this is null when the layout has no shimmer_view_container, which is why
    // onBindViewHolder() null-checks it before building a shimmer.
    target.shimmerFrameLayout = Utils.findOptionalViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first, so a second unbind() meets the null check
    // and throws.
    GamesRestyleEvenDelegate.GameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, and onBindViewHolder(), which reads them,
    // cannot be used on this holder again.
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
