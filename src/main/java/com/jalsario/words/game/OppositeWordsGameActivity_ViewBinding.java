/*
 * Binds the opposite-words activity's views by id, so the activity's fields point at the inflated
 * layout before it uses them. The one-argument constructor binds against the window's decor view.
 * unbind clears the stored target first, so a second call throws, then it nulls the view fields
 * and passes on to the base binding.
 */
package com.jalsario.words.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.TimerBaseGameActivity_ViewBinding;
import com.jalsario.words.game.view.OppositeWordsGameView;

public class OppositeWordsGameActivity_ViewBinding extends TimerBaseGameActivity_ViewBinding {
  private OppositeWordsGameActivity target;

  public OppositeWordsGameActivity_ViewBinding(OppositeWordsGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OppositeWordsGameActivity_ViewBinding(OppositeWordsGameActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.gameView = Utils.findRequiredViewAsType(source, R.id.gameView, "field 'gameView'", OppositeWordsGameView.class);
    target.taskText = Utils.findRequiredViewAsType(source, R.id.taskText, "field 'taskText'", TextView.class);
  }

  @Override
  public void unbind() {
    OppositeWordsGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameView = null;
    target.taskText = null;

    super.unbind();
  }
}
