/*
 * Connects the casino dialog to its layout. Each required view is looked up by id and stored in
 * the dialog's public fields, and the spin and close buttons get debounced click listeners. A
 * lookup whose id is missing or has another view type throws at bind time. unbind() clears those
 * fields and listeners once, and a second call throws.
 */
package com.jalsario.words.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

import app.promo.SoundManager;

public class DialogCasino_ViewBinding implements Unbinder {
  private DialogCasino target;

  private View casinoBtnView;

  private View closeView;

  public DialogCasino_ViewBinding(DialogCasino target) {
    // Binds against the dialog's window decor view, so the dialog's content must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DialogCasino_ViewBinding(final DialogCasino target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.casinoRoot, "field 'root'", ViewGroup.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.casinoSpinner, "field 'spinner'", ImageView.class);
    target.spinnerBoard = Utils.findRequiredViewAsType(source, R.id.casinoSpinnerBoard, "field 'spinnerBoard'", ImageView.class);
    target.spinnerPointer = Utils.findRequiredViewAsType(source, R.id.spinPointer, "field 'spinnerPointer'", ImageView.class);
    target.giftImage = Utils.findRequiredViewAsType(source, R.id.casinoGiftImage, "field 'giftImage'", ImageView.class);
    target.giftCount = Utils.findRequiredViewAsType(source, R.id.casinoGiftCount, "field 'giftCount'", TextView.class);
    target.giftDescription = Utils.findRequiredViewAsType(source, R.id.casinoGiftDescription, "field 'giftDescription'", TextView.class);
    // One lookup serves both the field and the click listener. The view is kept in casinoBtnView
    // so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.casinoBtn, "field 'casinoBtn' and method 'onCasinoBtnClick'");
    target.casinoBtn = Utils.castView(view, R.id.casinoBtn, "field 'casinoBtn'", TextView.class);
    casinoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        // State 1 is the only one that spins; it becomes 3 before spin(), so a repeated tap falls
        // through to the label check. That check dismisses only when the button text equals the
        // localized done string, and any other label just plays the sound.
        if (target.state == 1) {
          target.state = 3;
          target.spin();
        } else if (target.casinoBtn.getText().toString().equals(target.getContext().getString(R.string.done))) {
          target.dismiss();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        // Close dismisses in every state, even during a spin.
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    DialogCasino target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.spinner = null;
    target.spinnerBoard = null;
    target.spinnerPointer = null;
    target.giftImage = null;
    target.giftCount = null;
    target.giftDescription = null;
    target.casinoBtn = null;

    casinoBtnView.setOnClickListener(null);
    casinoBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
