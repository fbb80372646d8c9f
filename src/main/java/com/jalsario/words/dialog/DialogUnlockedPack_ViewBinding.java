/*
 * Wires DialogUnlockedPack's pack name text view into the dialog's field and attaches a click
 * handler to the ok view that plays a tap sound and dismisses the dialog. unbind clears both, and
 * it throws if it is called a second time.
 */
package com.jalsario.words.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

import app.promo.SoundManager;

public class DialogUnlockedPack_ViewBinding implements Unbinder {
  private DialogUnlockedPack target;

  private View okView;

  public DialogUnlockedPack_ViewBinding(DialogUnlockedPack target) {
    // Searches the dialog window's decor view, which must already hold the layout.
    this(target, target.getWindow().getDecorView());
  }

  public DialogUnlockedPack_ViewBinding(final DialogUnlockedPack target, View source) {
    this.target = target;

    View view;
    target.packName = Utils.findRequiredViewAsType(source, R.id.packName, "field 'packName'", TextView.class);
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
    DialogUnlockedPack target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.packName = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
