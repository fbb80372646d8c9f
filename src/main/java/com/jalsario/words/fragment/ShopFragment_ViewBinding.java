/*
 * Binds ShopFragment's views. The constructor finds each required view by id, assigns it to the
 * fragment's field and wires the buy button so a click calls onBuyClick through a debouncing
 * listener. unbind clears every field and removes that click listener, and it may run only once.
 */
package com.jalsario.words.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * Kept so unbind can remove the click listener even after the fragment's premiumBtn field has
   * been set to null.
   */
  private View premiumBtnView;

  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    View view;
    target.premiumRoot = Utils.findRequiredViewAsType(source, R.id.premiumRoot, "field 'premiumRoot'", ViewGroup.class);
    target.premiumPrice = Utils.findRequiredViewAsType(source, R.id.premiumPrice, "field 'premiumPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.videoLoadingContainer, "field 'loadingContainer'", ViewGroup.class);
    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shopTitle, "field 'shopTitle'", TextView.class);
    // The view is looked up once as a plain View and then cast, so the same view serves both the
    // field and the click handler.
    view = Utils.findRequiredView(source, R.id.buyBtn, "field 'premiumBtn' and method 'onBuyClick'");
    target.premiumBtn = Utils.castView(view, R.id.buyBtn, "field 'premiumBtn'", ViewGroup.class);
    premiumBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.premiumRoot = null;
    target.premiumPrice = null;
    target.recyclerView = null;
    target.loadingContainer = null;
    target.shopTitle = null;
    target.premiumBtn = null;

    // Removing the listener stops a late click from reaching the fragment after its fields are
    // cleared.
    premiumBtnView.setOnClickListener(null);
    premiumBtnView = null;
  }
}
