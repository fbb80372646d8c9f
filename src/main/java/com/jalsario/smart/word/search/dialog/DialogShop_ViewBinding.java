/*
 * Binder for DialogShop. It finds seven views in the dialog's tree and assigns them to its public
 * fields, then gives the loading overlay and the settings button debounced click handlers.
 * unbind() nulls the fields, detaches both handlers and may run only once.
 */
package com.jalsario.smart.word.search.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.dialog.DialogSettings;

import app.promo.SoundManager;

public class DialogShop_ViewBinding implements Unbinder {
  private DialogShop target;

  private View loadingContainerView;

  private View settingsBtnView;

  public DialogShop_ViewBinding(DialogShop target) {
    // Searches the whole window hierarchy through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DialogShop_ViewBinding(final DialogShop target, View source) {
    this.target = target;

    View view;
    target.premiumRoot = Utils.findRequiredViewAsType(source, R.id.premiumRoot, "field 'premiumRoot'", ViewGroup.class);
    target.premiumPrice = Utils.findRequiredViewAsType(source, R.id.premiumPrice, "field 'premiumPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopRecyclerView, "field 'recyclerView'", RecyclerView.class);
    // The overlay is both a field and a click target, so the raw view is kept for unbind() and
    // cast separately for the field.
    view = Utils.findRequiredView(source, R.id.videoLoadingContainer, "field 'loadingContainer' and method 'onLoadingClick'");
    target.loadingContainer = Utils.castView(view, R.id.videoLoadingContainer, "field 'loadingContainer'", ViewGroup.class);
    loadingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Taps on the loading overlay are consumed without any action.
      }
    });
    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shopTitle, "field 'shopTitle'", TextView.class);
    // The buyBtn id is bound to the field named premiumBtn.
    target.premiumBtn = Utils.findRequiredViewAsType(source, R.id.buyBtn, "field 'premiumBtn'", ViewGroup.class);
    target.gemsCount = Utils.findRequiredViewAsType(source, R.id.gemsCount, "field 'gemsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settingsBtn, "method 'onSettingsClick'");
    settingsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        // Each tap creates a fresh settings dialog, and no reference to it is stored.
        new DialogSettings(target.getContext()).show();
      }
    });
  }

  @Override
  public void unbind() {
    DialogShop target = this.target;
    // target is nulled on the first call, so a repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.premiumRoot = null;
    target.premiumPrice = null;
    target.recyclerView = null;
    target.loadingContainer = null;
    target.shopTitle = null;
    target.premiumBtn = null;
    target.gemsCount = null;

    // Detaching the handlers releases the anonymous classes' captured reference to the dialog.
    loadingContainerView.setOnClickListener(null);
    loadingContainerView = null;
    settingsBtnView.setOnClickListener(null);
    settingsBtnView = null;
  }
}
