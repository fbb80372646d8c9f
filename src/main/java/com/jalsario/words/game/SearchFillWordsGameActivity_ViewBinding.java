/*
 * Binds the search-fill views by id and wires the debounced shuffle button. A shuffle needs
 * hintAvailable and at least 50 gems. It marks the view as building, runs a FillWordsLayoutTask on
 * it, refreshes the layer and then charges the gems. Without enough gems the shop opens when hints
 * are allowed, and NoShuffle is logged either way. unbind nulls the view fields and removes the
 * click listener.
 */
package com.jalsario.words.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.BaseGameActivity_ViewBinding;
import com.jalsario.words.game.view.SearchFillWordsGameView;

import app.game.anim.view.FillWordsLayoutTask;
import app.promo.AnalyticsEvent;
import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;

public class SearchFillWordsGameActivity_ViewBinding extends BaseGameActivity_ViewBinding {
  private SearchFillWordsGameActivity target;

  private View shuffleButton;

  public SearchFillWordsGameActivity_ViewBinding(SearchFillWordsGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchFillWordsGameActivity_ViewBinding(final SearchFillWordsGameActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.gameView = Utils.findRequiredViewAsType(source, R.id.gameView, "field 'gameView'", SearchFillWordsGameView.class);
    target.task = Utils.findRequiredViewAsType(source, R.id.task, "field 'task'", TextView.class);
    target.wordsListView = Utils.findRequiredViewAsType(source, R.id.wordsListView, "field 'wordsListView'", WordsListView.class);
    target.popupWord = Utils.findRequiredViewAsType(source, R.id.popupWord, "field 'popupWord'", TextView.class);
    target.shufflePrice = Utils.findRequiredViewAsType(source, R.id.shufflePrice, "field 'shufflePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shuffleBtn, "method 'onShuffleClick'");
    shuffleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // unbind nulls gameView, so a late click does nothing.
        if (target.gameView != null) {
          // A shuffle costs 50 gems
          if (target.hintAvailable && GameDataManager.getInstance().getUser().getGems() >= 50) {
            SearchFillWordsGameView gameView = target.gameView;
            boolean shuffleStarted = false;
            // isBuilding blocks a second shuffle while one is running. Gems are charged only when
            // a new shuffle actually starts.
            if (!gameView.isBuilding) {
              gameView.isBuilding = true;
              // refreshLayer is called right after execute, without waiting for the task to
              // finish.
              new FillWordsLayoutTask(gameView, false).execute();
              gameView.refreshLayer();
              shuffleStarted = true;
            }
            if (shuffleStarted) {
              AppHelper.logEvent(AnalyticsEvent.UseShuffle);
              GameDataManager.getInstance().useHint();
              // For example, 120 gems become 70, and updateGemsCount refreshes the shown total.
              GameDataManager.getInstance().addGems(-50);
              target.updateGemsCount();
            }
          } else {
            // Without hintAvailable the shop stays closed, though NoShuffle is still logged.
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
    SearchFillWordsGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameView = null;
    target.task = null;
    target.wordsListView = null;
    target.popupWord = null;
    target.shufflePrice = null;

    // Removing the listener drops its hold on the target activity.
    shuffleButton.setOnClickListener(null);
    shuffleButton = null;

    super.unbind();
  }
}
