/*
 * Binds the knowledge-words screen's root, game view, two task progress bars and two task texts.
 * The timer base binding runs first and binds the inherited views. unbind clears the game view,
 * the bars and the texts, then calls the base unbind. Each lookup is required, so the layout must
 * contain all six ids or construction throws.
 */
package com.jalsario.words.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.TimerBaseGameActivity_ViewBinding;
import com.jalsario.words.game.view.KnowledgeWordsGameView;

public class KnowledgeWordsGameActivity_ViewBinding extends TimerBaseGameActivity_ViewBinding {
  private KnowledgeWordsGameActivity target;

  public KnowledgeWordsGameActivity_ViewBinding(KnowledgeWordsGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnowledgeWordsGameActivity_ViewBinding(KnowledgeWordsGameActivity target, View source) {
    // The base constructor runs first, so inherited views such as the timer's are bound before
    // these six fields.
    super(target, source);

    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.gameView = Utils.findRequiredViewAsType(source, R.id.gameView, "field 'gameView'", KnowledgeWordsGameView.class);
    target.leftTaskProgress = Utils.findRequiredViewAsType(source, R.id.leftTaskProgress, "field 'leftTaskProgress'", ProgressBar.class);
    target.rightTaskProgress = Utils.findRequiredViewAsType(source, R.id.rightTaskProgress, "field 'rightTaskProgress'", ProgressBar.class);
    target.leftTaskText = Utils.findRequiredViewAsType(source, R.id.leftTaskText, "field 'leftTaskText'", TextView.class);
    target.rightTaskText = Utils.findRequiredViewAsType(source, R.id.rightTaskText, "field 'rightTaskText'", TextView.class);
  }

  @Override
  public void unbind() {
    KnowledgeWordsGameActivity target = this.target;
    // this.target is cleared just below, so a repeated unbind throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameView = null;
    target.leftTaskProgress = null;
    target.rightTaskProgress = null;
    target.leftTaskText = null;
    target.rightTaskText = null;

    // The base binding is released after this class's fields have been cleared.
    super.unbind();
  }
}
