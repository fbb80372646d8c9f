/*
 * Binds and clears the root card and number text of a LevelsDelegate.LevelViewHolder; the
 * constructor fails at once if either id is missing or has the wrong type, and unbind may run only
 * once.
 */
package com.jalsario.words.adapter.delegates;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class LevelsDelegate$LevelViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a repeated unbind throw.
   */
  private LevelsDelegate.LevelViewHolder target;

  public LevelsDelegate$LevelViewHolder_ViewBinding(LevelsDelegate.LevelViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CardView.class);
    target.levelNumber = Utils.findRequiredViewAsType(source, R.id.levelNumber, "field 'levelNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    LevelsDelegate.LevelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.levelNumber = null;
  }
}
