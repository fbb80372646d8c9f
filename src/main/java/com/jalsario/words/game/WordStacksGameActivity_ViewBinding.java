/*
 * Connects the Word Stacks activity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and wires the shuffle button to a board regeneration
 * paid for in gems. unbind reverses this by clearing the fields and the click listener, and it can
 * succeed only once per binding.
 */
package com.jalsario.words.game;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.BaseGameActivity_ViewBinding;
import com.jalsario.words.game.view.AnimateWordView;

import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.promo.AnalyticsEvent;

public class WordStacksGameActivity_ViewBinding extends BaseGameActivity_ViewBinding {
  private WordStacksGameActivity target;

  private View shuffleButtonView;

  public WordStacksGameActivity_ViewBinding(WordStacksGameActivity host) {
    // Without an explicit root, the lookup searches the window's decor view, which contains the
    // whole activity layout.
    this(host, host.getWindow().getDecorView());
  }

  public WordStacksGameActivity_ViewBinding(final WordStacksGameActivity host, View view) {
    super(host, view);

    this.target = host;

    View shuffleButton;
    target.gameContainer = Utils.findRequiredViewAsType(view, R.id.gameContainer, "field 'gameContainer'", FrameLayout.class);
    Utils.findRequiredViewAsType(view, R.id.popupWord, "field 'popupWord'", TextView.class);
    host.task = Utils.findRequiredViewAsType(view, R.id.task, "field 'task'", TextView.class);
    host.wordsListView = Utils.findRequiredViewAsType(view, R.id.wordsListView, "field 'wordsListView'", WordsListView.class);
    host.bottomMenu = Utils.findRequiredViewAsType(view, R.id.bottomMenu, "field 'bottomMenu'", ImageView.class);
    host.animateWordView = Utils.findRequiredViewAsType(view, R.id.animateWordView, "field 'animateWordView'", AnimateWordView.class);
    host.shufflePrice = Utils.findRequiredViewAsType(view, R.id.shufflePrice, "field 'shufflePrice'", TextView.class);
    host.selectedText = Utils.findRequiredViewAsType(view, R.id.selectedText, "field 'selectedText'", TextView.class);
    shuffleButton = Utils.findRequiredView(view, R.id.shuffleBtn, "method 'onShuffleClick'");
    shuffleButtonView = shuffleButton;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of taps
    // runs the handler once.
    shuffleButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Taps that come before the board is attached do nothing.
        if (host.gameHelper != null) {
          // A shuffle needs hints to be available and at least 50 gems. With hints available but
          // only 30 gems, the shop opens; with hints unavailable, only the event is logged.
          if (!(host.hintAvailable && GameDataManager.getInstance().getUser().getGems() >= 50)) {
            if (host.hintAvailable) {
              host.onShopClick();
            }
            AppHelper.logEvent(AnalyticsEvent.NoShuffle);
            return;
          }
          // Gems are charged only when the board accepts the regeneration; a false result leaves
          // the balance and hint use untouched.
          if (host.gameHelper.requestRegenerate()) {
            AppHelper.logEvent(AnalyticsEvent.UseShuffle);
            GameDataManager.getInstance().useHint();
            GameDataManager.getInstance().addGems(-50);
            host.updateGemsCount();
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    WordStacksGameActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameContainer = null;
    target.task = null;
    target.wordsListView = null;
    target.bottomMenu = null;
    target.animateWordView = null;
    target.shufflePrice = null;
    target.selectedText = null;

    // Removing the listener drops the view's hold on the click handler, which captures host.
    shuffleButtonView.setOnClickListener(null);
    shuffleButtonView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
