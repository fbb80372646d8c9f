/*
 * Binder for DialogPremium. It looks up the two TextViews in the dialog's view tree and gives the
 * settings button a debounced click handler that plays a tap sound and opens a settings dialog.
 * unbind() undoes these steps and may run only once.
 */
package com.jalsario.smart.word.search.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.dialog.DialogSettings;

import app.promo.SoundManager;

public class DialogPremium_ViewBinding implements Unbinder {
  private DialogPremium target;

  private View settingsBtnView;

  public DialogPremium_ViewBinding(DialogPremium target) {
    // Binds against the window's decor view, so the whole dialog hierarchy is searched for the
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  public DialogPremium_ViewBinding(final DialogPremium target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception naming the field.
    target.gemsCount = Utils.findRequiredViewAsType(source, R.id.gemsCount, "field 'gemsCount'", TextView.class);
    target.premiumBtn = Utils.findRequiredViewAsType(source, R.id.premiumBtn, "field 'premiumBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settingsBtn, "method 'onSettingsClick'");
    settingsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The new settings dialog is also stored in target.settingsDialog, so the premium dialog
        // keeps a reference to it.
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        (target.settingsDialog = new DialogSettings(target.getContext())).show();
      }
    });
  }

  @Override
  public void unbind() {
    DialogPremium target = this.target;
    // The first unbind() nulls target, so a second call fails here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gemsCount = null;
    target.premiumBtn = null;

    // Clearing the listener drops the anonymous handler's captured reference to the dialog.
    settingsBtnView.setOnClickListener(null);
    settingsBtnView = null;
  }
}
