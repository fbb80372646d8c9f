/*
 * Binds the ten view fields of a GamesRestyleOddDelegate.GameViewHolder to views found by id under
 * a source view, and clears them again on unbind. The constructor looks each id up with
 * Utils.findRequiredViewAsType, which fails at once if a view is missing or has the wrong type, so
 * a layout that lacks any of these ids cannot produce a half-bound holder.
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

public class GamesRestyleOddDelegate$GameViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its nullness is the only record that the bindings
   * were cleared.
   */
  private GamesRestyleOddDelegate.GameViewHolder target;

  public GamesRestyleOddDelegate$GameViewHolder_ViewBinding(
      GamesRestyleOddDelegate.GameViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.backgroundText = Utils.findRequiredViewAsType(source, R.id.backgroundText, "field 'backgroundText'", ImageView.class);
    target.gameProgressBar = Utils.findRequiredViewAsType(source, R.id.gameProgress, "field 'gameProgressBar'", ProgressBar.class);
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.progressIcon, "field 'gameIcon'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.gameTitle, "field 'gameName'", TextView.class);
    target.levelsCounter = Utils.findRequiredViewAsType(source, R.id.levelsCounter, "field 'levelsCounter'", TextView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", ImageView.class);
    target.unlockPrice = Utils.findRequiredViewAsType(source, R.id.unlockPrice, "field 'unlockPrice'", TextView.class);
    target.foreground = Utils.findRequiredViewAsType(source, R.id.blockedGameForeground, "field 'foreground'", ImageView.class);
  }

  @Override
  public void unbind() {
    GamesRestyleOddDelegate.GameViewHolder target = this.target;
    // A second unbind call lands here and throws, because the first call already nulled the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the check above instead of nulling
    // the fields again.
    this.target = null;

    target.root = null;
    target.background = null;
    target.backgroundText = null;
    target.gameProgressBar = null;
    target.gameIcon = null;
    target.gameName = null;
    target.levelsCounter = null;
    target.lock = null;
    target.unlockPrice = null;
    target.foreground = null;
  }
}
