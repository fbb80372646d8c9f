package com.jalsario.words.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

/**
 * Binds MenuActivity's views and click handlers; unbind() reverses both.
 */
public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  /**
   * Views with click handlers are kept so unbind() can detach their listeners.
   */
  private View view7f0900a5;

  private View view7f0900cb;

  private View view7f0900c9;

  private View view7f090141;

  private View view7f090145;

  private View view7f0900da;

  public MenuActivity_ViewBinding(MenuActivity target) {
    // Binds against the decor view, so it needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    // menuRoot is bound only as a field; it has no click handler.
    target.menuRoot = Utils.findRequiredViewAsType(source, R.id.menuRoot, "field 'menuRoot'", ConstraintLayout.class);
    // gemsCount is both a bound field and a target for the shop click.
    view = Utils.findRequiredView(source, R.id.gemsCount, "field 'gemsCount' and method 'onShopClick'");
    target.gemsCount = Utils.castView(view, R.id.gemsCount, "field 'gemsCount'", TextView.class);
    view7f0900a5 = view;
    // Debouncing listeners drop a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClick();
      }
    });
    // levelNumber and levelLabel both call onLevelClick, so either one opens the progress tab.
    view = Utils.findRequiredView(source, R.id.levelNumber, "field 'levelNumber' and method 'onLevelClick'");
    target.levelNumber = Utils.castView(view, R.id.levelNumber, "field 'levelNumber'", TextView.class);
    view7f0900cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.levelLabel, "field 'levelLabel' and method 'onLevelClick'");
    target.levelLabel = Utils.castView(view, R.id.levelLabel, "field 'levelLabel'", TextView.class);
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelClick();
      }
    });
    // The settings, shop and gem views are bound only for clicks, not as fields.
    view = Utils.findRequiredView(source, R.id.settingsBtn, "method 'onSettingsClick'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopBtn, "method 'onShopClick'");
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menuGem, "method 'onShopClick'");
    view7f0900da = view;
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
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuRoot = null;
    target.gemsCount = null;
    target.levelNumber = null;
    target.levelLabel = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
  }
}
