/*
 * Binds the picture word-stacks views by id and wires the debounced shuffle button. A click does
 * nothing until stackController exists. With hints allowed and at least 50 gems, it plays a tap
 * and asks the controller to regenerate. Otherwise it opens the shop when hints are allowed and
 * logs NoShuffle. unbind nulls the view fields and detaches the click listener before the base
 * unbinding.
 */
package com.jalsario.words.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.BaseGameActivity_ViewBinding;
import com.jalsario.words.game.view.AnimateWordView;

import app.promo.AnalyticsEvent;
import app.promo.SoundManager;
import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;

public class PictureWordStacksGameActivity_ViewBinding extends BaseGameActivity_ViewBinding {
  private PictureWordStacksGameActivity target;

  private View shuffleButton;

  public PictureWordStacksGameActivity_ViewBinding(PictureWordStacksGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureWordStacksGameActivity_ViewBinding(final PictureWordStacksGameActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.gameContainer = Utils.findRequiredViewAsType(source, R.id.gameContainer, "field 'gameContainer'", FrameLayout.class);
    Utils.findRequiredViewAsType(source, R.id.popupWord, "field 'popupWord'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.zoomIcon = Utils.findRequiredViewAsType(source, R.id.zoomIcon, "field 'zoomIcon'", ImageView.class);
    target.wordsListView = Utils.findRequiredViewAsType(source, R.id.wordsListView, "field 'wordsListView'", WordsListView.class);
    target.animateWordView = Utils.findRequiredViewAsType(source, R.id.animateWordView, "field 'animateWordView'", AnimateWordView.class);
    target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");
    target.shufflePrice = Utils.findRequiredViewAsType(source, R.id.shufflePrice, "field 'shufflePrice'", TextView.class);
    target.selectedText = Utils.findRequiredViewAsType(source, R.id.selectedText, "field 'selectedText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shuffleBtn, "method 'onShuffleClick'");
    shuffleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // stackController is null until the board is attached, so early clicks are ignored.
        if (target.stackController != null) {
          // A shuffle costs 50 gems
          if (target.hintAvailable && GameDataManager.getInstance().getUser().getGems() >= 50) {
            // For example, 49 gems fail the check and lead to the shop. 50 gems pass, and a
            // successful shuffle leaves 0.
            SoundManager.playSound(SoundManager.SoundEffect.TAP);
            // Gems are charged only when requestRegenerate() returns true. A refused shuffle still plays the
            // tap sound but costs nothing.
            if (target.stackController.requestRegenerate()) {
              AppHelper.logEvent(AnalyticsEvent.UseShuffle);
              // The hint use is recorded and 50 gems are removed before updateGemsCount refreshes
              // the shown total.
              GameDataManager.getInstance().useHint();
              GameDataManager.getInstance().addGems(-50);
              target.updateGemsCount();
            }
          } else {
            // Without hintAvailable the shop is not opened, but NoShuffle is still logged.
            if (target.hintAvailable) {
              target.onShopClick();
            }
            AppHelper.logEvent(AnalyticsEvent.NoShuffle);
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    PictureWordStacksGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.gameContainer = null;
    target.image = null;
    target.zoomIcon = null;
    target.wordsListView = null;
    target.animateWordView = null;
    target.dim = null;
    target.shufflePrice = null;
    target.selectedText = null;

    // Removing the listener drops its hold on the target activity.
    shuffleButton.setOnClickListener(null);
    shuffleButton = null;

    super.unbind();
  }
}
