/*
 * Binds the cookie-words screen's root, game view and popup text after the base class binding has
 * bound the base screen's views. unbind clears gameView and popupWord, then hands off to the base
 * binding's unbind.
 */
package com.jalsario.words.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.BaseGameActivity_ViewBinding;
import com.jalsario.words.game.view.CookieWordsGameView;

public class CookieWordsGameActivity_ViewBinding extends BaseGameActivity_ViewBinding {
  private CookieWordsGameActivity target;

  public CookieWordsGameActivity_ViewBinding(CookieWordsGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CookieWordsGameActivity_ViewBinding(CookieWordsGameActivity target, View source) {
    // The base constructor runs first, so the inherited view fields are bound before this
    // subclass's fields.
    super(target, source);

    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.gameView = Utils.findRequiredViewAsType(source, R.id.gameView, "field 'gameView'", CookieWordsGameView.class);
    target.popupWord = Utils.findRequiredViewAsType(source, R.id.popupWord, "field 'popupWord'", TextView.class);
  }

  @Override
  public void unbind() {
    CookieWordsGameActivity target = this.target;
    // this.target is cleared just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameView = null;
    target.popupWord = null;

    // The base binding is released last, after this class's fields have been cleared.
    super.unbind();
  }
}
