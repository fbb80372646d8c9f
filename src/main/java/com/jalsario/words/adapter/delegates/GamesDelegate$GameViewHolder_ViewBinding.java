/*
 * Finds the eight views of a game row under the given source view and stores them in the holder's
 * fields, then sets all eight back to null in unbind. Every lookup is required and typed. A layout
 * that is missing an id, or that has a view of another class under one, therefore fails at
 * construction. unbind clears target before the fields, so it succeeds only once and a repeat call
 * throws IllegalStateException.
 */
package com.jalsario.words.adapter.delegates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class GamesDelegate$GameViewHolder_ViewBinding implements Unbinder {
  private GamesDelegate.GameViewHolder target;

  public GamesDelegate$GameViewHolder_ViewBinding(GamesDelegate.GameViewHolder target,
      View source) {
    this.target = target;

    // The root field is looked up under R.id.itemRoot, not under an id named root.
    target.root = Utils.findRequiredViewAsType(source, R.id.itemRoot, "field 'root'", ViewGroup.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.gameIcon, "field 'gameIcon'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.gameName, "field 'gameName'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", ImageView.class);
    target.unlockPrice = Utils.findRequiredViewAsType(source, R.id.unlockPrice, "field 'unlockPrice'", TextView.class);
    target.foreground = Utils.findRequiredViewAsType(source, R.id.foreground, "field 'foreground'", ImageView.class);
  }

  @Override
  public void unbind() {
    GamesDelegate.GameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.background = null;
    target.gameIcon = null;
    target.gameName = null;
    target.progress = null;
    target.lock = null;
    target.unlockPrice = null;
    target.foreground = null;
  }
}
