/*
 * Connects PacksActivity's annotated fields and click methods to views found under a root view,
 * and undoes this in unbind. Each lookup is required, so a layout missing any of the ids fails in
 * the constructor with an exception naming the field or method. Views that get listeners are also
 * kept in fields of their own, so that unbind can clear those listeners after the activity's
 * fields are nulled.
 */
package com.jalsario.words.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class PacksActivity_ViewBinding implements Unbinder {
  private PacksActivity target;

  private View gemsCountView;
  private View backBtnView;
  private View shopBtnView;
  private View menuGemView;
  private View settingsBtnView;

  public PacksActivity_ViewBinding(PacksActivity target) {
    // With only the activity given, the window's decor view is the search root, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PacksActivity_ViewBinding(final PacksActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.gemsCount, "field 'gemsCount' and method 'onShopClick'");
    target.gemsCount = Utils.castView(view, R.id.gemsCount, "field 'gemsCount'", TextView.class);
    gemsCountView = view;
    // Debounced listener: after one debounced click is handled, further clicks are dropped until
    // the posted re-enable runs, which keeps a double tap from opening two shops.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClick();
      }
    });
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
    // gemsCount, shopBtn and menuGem all call onShopClick, so three different views open the same
    // shop dialog.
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
    view = Utils.findRequiredView(source, R.id.settingsBtn, "method 'onSettingsClick'");
    settingsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
  }

  @Override
  public void unbind() {
    PacksActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.gemsCount = null;
    target.headerPlate = null;
    target.headerTitle = null;
    target.backBtn = null;

    gemsCountView.setOnClickListener(null);
    gemsCountView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    shopBtnView.setOnClickListener(null);
    shopBtnView = null;
    menuGemView.setOnClickListener(null);
    menuGemView = null;
    settingsBtnView.setOnClickListener(null);
    settingsBtnView = null;
  }
}
