/*
 * Attaches the cross-promo view holder's one image view when constructed and detaches it in
 * unbind. unbind clears target before the field, so only the first call succeeds and any repeat
 * call throws IllegalStateException.
 */
package com.jalsario.smart.word.search.adapter.delegates;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class GamesCrossPromoDelegate$GameCrossPromoViewHolder_ViewBinding implements Unbinder {
  private GamesCrossPromoDelegate.GameCrossPromoViewHolder target;

  public GamesCrossPromoDelegate$GameCrossPromoViewHolder_ViewBinding(
      GamesCrossPromoDelegate.GameCrossPromoViewHolder target, View source) {
    this.target = target;

    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
  }

  @Override
  public void unbind() {
    GamesCrossPromoDelegate.GameCrossPromoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
  }
}
