/*
 * Binds DialogPremium's two text views and routes clicks on the settings button to
 * onSettingsClick. unbind clears the fields and removes that click listener.
 */
package com.jalsario.words.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class DialogPremium_ViewBinding implements Unbinder {
  private DialogPremium target;

  private View settingsBtn;

  public DialogPremium_ViewBinding(DialogPremium target) {
    // The single-argument form searches the dialog window's decor view, so the dialog's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DialogPremium_ViewBinding(final DialogPremium target, View source) {
    this.target = target;

    target.gemsCount = Utils.findRequiredViewAsType(source, R.id.gemsCount, "field 'gemsCount'", TextView.class);
    target.premiumBtn = Utils.findRequiredViewAsType(source, R.id.premiumBtn, "field 'premiumBtn'", TextView.class);
    View view;
    // The button is kept in a field only so unbind can detach its listener later.
    settingsBtn = view = Utils.findRequiredView(source, R.id.settingsBtn, "method 'onSettingsClick'");
    // ButterKnife's debouncing listener drops a further click that arrives before the previous one
    // has been handled, so rapid taps open one settings dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onSettingsClick();
      }
    });
  }

  @Override
  public void unbind() {
    DialogPremium target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gemsCount = null;
    target.premiumBtn = null;

    // Removing the listener stops the view, which may outlive the dialog, from holding the dialog
    // through the anonymous listener.
    settingsBtn.setOnClickListener(null);
    settingsBtn = null;
  }
}
