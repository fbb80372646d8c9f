/*
 * Wires DialogReturnReward's views by id: the constructor finds the game name text view and the
 * game image view and stores them in the dialog's fields. It also attaches a click handler to the
 * ok view that plays a tap sound and dismisses the dialog. unbind undoes this by clearing the
 * fields and the listener, and it may run only once.
 */
package com.jalsario.words.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

import app.promo.SoundManager;

public class DialogReturnReward_ViewBinding implements Unbinder {
  private DialogReturnReward target;

  private View okView;

  public DialogReturnReward_ViewBinding(DialogReturnReward target) {
    // Searches the dialog window's decor view, so the window must already hold the layout;
    // otherwise the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public DialogReturnReward_ViewBinding(final DialogReturnReward target, View source) {
    this.target = target;

    View view;
    target.gameName = Utils.findRequiredViewAsType(source, R.id.gameName, "field 'gameName'", TextView.class);
    target.gameImage = Utils.findRequiredViewAsType(source, R.id.gameImage, "field 'gameImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ok, "method 'onOkClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    DialogReturnReward target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameName = null;
    target.gameImage = null;

    // The ok view is kept in a field only so its listener can be detached here.
    okView.setOnClickListener(null);
    okView = null;
  }
}
