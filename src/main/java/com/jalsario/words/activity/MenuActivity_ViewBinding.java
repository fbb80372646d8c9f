/*
 * Wires MenuActivity's bound fields and click handlers to views found by id in a source view.
 * MenuActivity calls ButterKnife.bind with its asynchronously inflated view, which uses the
 * two-argument constructor with that view as source. gemsCount, levelNumber and levelLabel are
 * both fields and click targets, menuRoot is a field only, and settingsBtn, shopBtn and menuGem
 * only get listeners. unbind clears fields and listeners once and throws on a second call.
 */
package com.jalsario.words.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  /**
   * Each view field is kept only so unbind can remove its listener.
   */
  private View gemsCountView;

  private View levelNumberView;

  private View levelLabelView;

  private View settingsBtnView;

  private View shopBtnView;

  private View menuGemView;

  public MenuActivity_ViewBinding(MenuActivity target) {
    // Searches the decor view, which holds the menu views only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a ConstraintLayout;
    // the quoted text names the field in that error.
    target.menuRoot = Utils.findRequiredViewAsType(source, R.id.menuRoot, "field 'menuRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.gemsCount, "field 'gemsCount' and method 'onShopClick'");
    target.gemsCount = Utils.castView(view, R.id.gemsCount, "field 'gemsCount'", TextView.class);
    gemsCountView = view;
    // gemsCount, shopBtn and menuGem all call onShopClick, whose own check skips the dialog while
    // a ShopFragment is added.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClick();
      }
    });
    // levelNumber and levelLabel both open the progress tab through onLevelClick.
    view = Utils.findRequiredView(source, R.id.levelNumber, "field 'levelNumber' and method 'onLevelClick'");
    target.levelNumber = Utils.castView(view, R.id.levelNumber, "field 'levelNumber'", TextView.class);
    levelNumberView = view;
    // Debounced: a second click delivered before the main thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.levelLabel, "field 'levelLabel' and method 'onLevelClick'");
    target.levelLabel = Utils.castView(view, R.id.levelLabel, "field 'levelLabel'", TextView.class);
    levelLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelClick();
      }
    });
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
    MenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later unbind call hits the check above.
    this.target = null;

    // Only the four field-bound views are nulled on the activity; listener-only views are held
    // here and released below.
    target.menuRoot = null;
    target.gemsCount = null;
    target.levelNumber = null;
    target.levelLabel = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    gemsCountView.setOnClickListener(null);
    gemsCountView = null;
    levelNumberView.setOnClickListener(null);
    levelNumberView = null;
    levelLabelView.setOnClickListener(null);
    levelLabelView = null;
    settingsBtnView.setOnClickListener(null);
    settingsBtnView = null;
    shopBtnView.setOnClickListener(null);
    shopBtnView = null;
    menuGemView.setOnClickListener(null);
    menuGemView = null;
  }
}
