/*
 * Wires the exit dialog's Yes and No buttons with debounced listeners. No always dismisses, and
 * unbind() detaches both listeners and throws if called twice.
 */
package com.jalsario.words.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

import app.menu.MenuExitDialogListener;
import app.promo.SoundManager;

public class DialogExit_ViewBinding implements Unbinder {
  private DialogExit target;

  private View yesView;

  private View noView;

  public DialogExit_ViewBinding(DialogExit target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogExit_ViewBinding(final DialogExit target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.yes, "method 'onYesClick'");
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // With a null callback, Yes does nothing, not even the sound. Otherwise the callback must
        // be a MenuExitDialogListener.
        if (target.callback != null) {
          SoundManager.playSound(SoundManager.SoundEffect.TAP);
          ((MenuExitDialogListener) target.callback).activity.finish();
          // The activity is finished before the dialog is dismissed, both within the same click.
          target.dismiss();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "method 'onNoClick'");
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This unbinder sets no view fields on the dialog, so only its own references are cleared.
    target = null;

    yesView.setOnClickListener(null);
    yesView = null;
    noView.setOnClickListener(null);
    noView = null;
  }
}
