/*
 * Finds the ten views of a restyled game row under the source view and assigns them to the holder,
 * then nulls all ten in unbind. Several fields sit under ids with other names: gameIcon under
 * progressIcon, gameName under gameTitle, gameProgressBar under gameProgress and foreground under
 * blockedGameForeground. Each lookup is required and type-checked, so a missing id or a wrong view
 * class throws during construction. unbind clears target first, so it can run only once.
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

public class GamesRestyleEvenDelegate$GameViewHolder_ViewBinding implements Unbinder {
  private GamesRestyleEvenDelegate.GameViewHolder target;

  public GamesRestyleEvenDelegate$GameViewHolder_ViewBinding(GamesRestyleEvenDelegate.GameViewHolder target,
      View source) {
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
    // foreground is the overlay that the delegate shows on locked games, and its click is what
    // reports a locked game.
    target.foreground = Utils.findRequiredViewAsType(source, R.id.blockedGameForeground, "field 'foreground'", ImageView.class);
  }

  @Override
  public void unbind() {
    GamesRestyleEvenDelegate.GameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
