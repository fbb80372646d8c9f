/*
 * Binds the rating dialog's background, title and five star views. Each star gets its own
 * debounced listener that forwards the tapped view to onStarClick. The same five views are also
 * gathered into the stars list. unbind() clears the fields and all five listeners and throws if
 * called again.
 */
package com.jalsario.words.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

public class DialogRateUs_ViewBinding implements Unbinder {
  private DialogRateUs target;

  private View star1View;

  private View star2View;

  private View star3View;

  private View star4View;

  private View star5View;

  public DialogRateUs_ViewBinding(DialogRateUs target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DialogRateUs_ViewBinding(final DialogRateUs target, View source) {
    this.target = target;

    View view;
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.rateUsTitle, "field 'title'", TextView.class);
    // Each star is looked up twice: once here for its listener and once below for the list. A
    // missing id throws in either lookup.
    view = Utils.findRequiredView(source, R.id.star1, "method 'onStarClick'");
    star1View = view;
    // Debouncing drops a rapid repeat tap, which limits a double tap to one rating.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStarClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.star2, "method 'onStarClick'");
    star2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStarClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.star3, "method 'onStarClick'");
    star3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStarClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.star4, "method 'onStarClick'");
    star4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStarClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.star5, "method 'onStarClick'");
    star5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStarClick(clickedView);
      }
    });
    // The order must stay star1 to star5, because the dialog tags each star by its index and that
    // tag becomes the rating. Required lookups throw rather than return null, so the filtered list
    // holds all five.
    target.stars = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.star1, "field 'stars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.star2, "field 'stars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.star3, "field 'stars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.star4, "field 'stars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.star5, "field 'stars'", ImageView.class));
  }

  @Override
  public void unbind() {
    DialogRateUs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail at the null check above.
    this.target = null;

    target.background = null;
    target.title = null;
    target.stars = null;

    star1View.setOnClickListener(null);
    star1View = null;
    star2View.setOnClickListener(null);
    star2View = null;
    star3View.setOnClickListener(null);
    star3View = null;
    star4View.setOnClickListener(null);
    star4View = null;
    star5View.setOnClickListener(null);
    star5View = null;
  }
}
