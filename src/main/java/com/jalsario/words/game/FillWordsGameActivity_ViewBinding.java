package com.jalsario.words.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.BaseGameActivity_ViewBinding;
import com.jalsario.words.game.view.FillWordsGameView;

/**
 * Adds this screen's views on top of the bindings made by BaseGameActivity_ViewBinding.
 */
public class FillWordsGameActivity_ViewBinding extends BaseGameActivity_ViewBinding {
  private FillWordsGameActivity target;

  public FillWordsGameActivity_ViewBinding(FillWordsGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FillWordsGameActivity_ViewBinding(FillWordsGameActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each view is required. A layout missing any of these ids makes binding fail, before any
    // field is used.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.gameView = Utils.findRequiredViewAsType(source, R.id.gameView, "field 'gameView'", FillWordsGameView.class);
    target.task = Utils.findRequiredViewAsType(source, R.id.task, "field 'task'", TextView.class);
    target.wordsListView = Utils.findRequiredViewAsType(source, R.id.wordsListView, "field 'wordsListView'", WordsListView.class);
    target.popupWord = Utils.findRequiredViewAsType(source, R.id.popupWord, "field 'popupWord'", TextView.class);
  }

  @Override
  public void unbind() {
    FillWordsGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameView = null;
    target.task = null;
    target.wordsListView = null;
    target.popupWord = null;

    // The base bindings are released only after this class's own fields are nulled.
    super.unbind();
  }
}
