/*
 * Connects LevelsActivity to its layout. Each view is looked up by id in a source view and stored
 * into the activity's package-private fields, and clickable ones get a listener that calls the
 * matching handler. gemsCount is both a bound field and a shop trigger, while settingsBtn, shopBtn
 * and menuGem only get listeners. unbind reverses this once and throws if called again.
 */
package com.jalsario.words.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class LevelsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null target is how a second unbind call is detected.
   */
  private LevelsActivity target;

  /**
   * Listener-only views are kept in fields so unbind can remove their listeners.
   */
  private View settingsBtnView;

  private View backBtnView;

  private View gemsCountView;

  private View shopBtnView;

  private View menuGemView;

  public LevelsActivity_ViewBinding(LevelsActivity target) {
    // Uses the window's decor view as the search root, so every id must be present somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public LevelsActivity_ViewBinding(final LevelsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.gemsCount, "field 'gemsCount' and method 'onShopClick'");
    target.gemsCount = Utils.castView(view, R.id.gemsCount, "field 'gemsCount'", TextView.class);
    gemsCountView = view;
    // DebouncingOnClickListener ignores a second click delivered before the main thread re-enables
    // clicks after the first, so a quick double tap opens one shop dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClick();
      }
    });
    // header, header_title and recyclerView are fields only, with no listener.
    target.headerPlate = Utils.findRequiredView(source, R.id.header, "field 'headerPlate'");
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onBackClick'");
    target.backBtn = view;
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.settingsBtn, "method 'onSettingsClick'");
    settingsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopBtn, "method 'onShopClick'");
    shopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menuGem, "method 'onShopClick'");
    menuGemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClick();
      }
    });
  }

  @Override
  public void unbind() {
    LevelsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so it stops holding references to these views.
    target.gemsCount = null;
    target.headerPlate = null;
    target.headerTitle = null;
    target.backBtn = null;
    target.recyclerView = null;

    // Removing each listener also drops the anonymous class that holds the activity.
    gemsCountView.setOnClickListener(null);
    gemsCountView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    settingsBtnView.setOnClickListener(null);
    settingsBtnView = null;
    shopBtnView.setOnClickListener(null);
    shopBtnView = null;
    menuGemView.setOnClickListener(null);
    menuGemView = null;
  }
}
