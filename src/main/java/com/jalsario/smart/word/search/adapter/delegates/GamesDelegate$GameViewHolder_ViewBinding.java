/*
 * Binding for the holder above. The constructor looks up R.id.itemRoot as a required ViewGroup and
 * then throws, so the target field is never assigned.
 */
package com.jalsario.smart.word.search.adapter.delegates;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class GamesDelegate$GameViewHolder_ViewBinding implements Unbinder {
  private GamesDelegate$GameViewHolder target;

  public GamesDelegate$GameViewHolder_ViewBinding(GamesDelegate$GameViewHolder target, View source
) {
    ViewGroup root = Utils.findRequiredViewAsType(source, R.id.itemRoot, "field 'root'", ViewGroup.class);
    // this holder can never be bound
    throw null;
  }

  @Override
  public void unbind() {
    // Because target is never set anywhere in this class, every call here throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
  }
}
