/*
 * Connects one shop row's views to the holder's fields and later releases them. The constructor
 * looks up each required view by id inside the row's root view and stores it, typed, on the
 * holder. unbind sets every one of those fields back to null. Only one unbind is allowed per
 * binding; a second call throws.
 */
package com.jalsario.words.adapter.delegates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class ShopDelegate$ShopViewHolder_ViewBinding implements Unbinder {
  private ShopDelegate.ShopViewHolder target;

  public ShopDelegate$ShopViewHolder_ViewBinding(ShopDelegate.ShopViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // row or the view has a different type, so layout and holder must agree.
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.shopItemIcon, "field 'icon'", ImageView.class);
    // One TextView with the count-plate id holds both the plate drawable as its background and the
    // count as its text.
    target.itemCount = Utils.findRequiredViewAsType(source, R.id.itemCountBackground, "field 'itemCount'", TextView.class);
    target.btnShadow = Utils.findRequiredViewAsType(source, R.id.btnShadow, "field 'btnShadow'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.shopItemName, "field 'itemName'", TextView.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buyBtn, "field 'buyBtn'", TextView.class);
    target.popularText = Utils.findRequiredViewAsType(source, R.id.popularText, "field 'popularText'", TextView.class);
    target.freeLabel = Utils.findRequiredViewAsType(source, R.id.shopFreeLabel, "field 'freeLabel'", ImageView.class);
    target.freeText = Utils.findRequiredViewAsType(source, R.id.freeText, "field 'freeText'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopDelegate.ShopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind reaches the check above and
    // throws instead of nulling the fields a second time.
    this.target = null;

    target.background = null;
    target.icon = null;
    target.itemCount = null;
    target.btnShadow = null;
    target.itemName = null;
    target.buyBtn = null;
    target.popularText = null;
    target.freeLabel = null;
    target.freeText = null;
  }
}
