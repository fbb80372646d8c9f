/*
 * Binds DialogShop's views by id: premium section, price text, shop list, video loading container,
 * title, premium button and gem counter. No click listeners are attached here, so unbind only sets
 * those fields back to null, and a second unbind throws.
 */
package com.jalsario.words.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class DialogShop_ViewBinding implements Unbinder {
  private DialogShop target;

  public DialogShop_ViewBinding(DialogShop target) {
    // Searches the dialog window's decor view, which must already hold the dialog's layout.
    this(target, target.getWindow().getDecorView());
  }

  public DialogShop_ViewBinding(DialogShop target, View source) {
    this.target = target;

    target.premiumRoot = Utils.findRequiredViewAsType(source, R.id.premiumRoot, "field 'premiumRoot'", ViewGroup.class);
    target.premiumPrice = Utils.findRequiredViewAsType(source, R.id.premiumPrice, "field 'premiumPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.videoLoadingContainer, "field 'loadingContainer'", ViewGroup.class);
    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shopTitle, "field 'shopTitle'", TextView.class);
    // This id is resolved in the dialog's own layout and typed as ViewGroup. The TextView with the
    // same id name inside a shop row is a different view.
    target.premiumBtn = Utils.findRequiredViewAsType(source, R.id.buyBtn, "field 'premiumBtn'", ViewGroup.class);
    target.gemsCount = Utils.findRequiredViewAsType(source, R.id.gemsCount, "field 'gemsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogShop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind reach the check above and throw.
    this.target = null;

    target.premiumRoot = null;
    target.premiumPrice = null;
    target.recyclerView = null;
    target.loadingContainer = null;
    target.shopTitle = null;
    target.premiumBtn = null;
    target.gemsCount = null;
  }
}
