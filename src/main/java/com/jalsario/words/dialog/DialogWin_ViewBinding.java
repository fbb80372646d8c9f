/*
 * Binds the win dialog's views into fields of DialogWin and attaches click handlers to the offer
 * area, the play button, the loading overlay and the two rate-level buttons. Each view is looked
 * up under the given source view. A required lookup throws if the id is absent or the view has the
 * wrong type, so the layout must contain every id used here. The handlers read the dialog's fields
 * at click time, so they act on whatever values the dialog holds when tapped. unbind reverses the
 * binding: it nulls the dialog's view fields and detaches the five listeners, and it may run only
 * once per binding.
 */
package com.jalsario.words.dialog;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

import app.wordgame.AppHelper;
import app.dialog.CasinoDialogCallback;
import app.promo.AnalyticsEvent;
import app.promo.SoundManager;

public class DialogWin_ViewBinding implements Unbinder {
  private DialogWin target;

  /**
   * Views that received listeners are kept here only so unbind can detach those listeners.
   */
  private View viewOffersContainer;

  private View viewPlay;

  private View viewLoading;

  private View viewRateLevelYes;

  private View viewRateLevelNo;

  public DialogWin_ViewBinding(DialogWin target) {
    // The one-argument form searches the dialog window's decor view, which holds the whole dialog
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DialogWin_ViewBinding(final DialogWin target, View source) {
    this.target = target;

    View view;
    target.background = Utils.findRequiredViewAsType(source, R.id.winBackground, "field 'background'", ImageView.class);
    target.winLevel = Utils.findRequiredViewAsType(source, R.id.winLevel, "field 'winLevel'", TextView.class);
    target.userProgressLevel = Utils.findRequiredViewAsType(source, R.id.userProgress, "field 'userProgressLevel'", TextView.class);
    target.userProgressBar = Utils.findRequiredViewAsType(source, R.id.userProgressBar, "field 'userProgressBar'", ProgressBar.class);
    // This view serves both as the offersContainer field and as a click target, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.offersContainer, "field 'offersContainer' and method 'onOfferClick'");
    target.offersContainer = Utils.castView(view, R.id.offersContainer, "field 'offersContainer'", ViewGroup.class);
    viewOffersContainer = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first one has
    // been handled, so a double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        // A giftType of 1 opens the offer and 2 opens the casino dialog; any other value only
        // plays the tap sound.
        int offerType = target.giftType;
        if (offerType != 1) {
          // The casino dialog is opened only once
          if (offerType == 2 && target.casinoDialog == null) {
            (target.casinoDialog = new DialogCasino(target.host, new CasinoDialogCallback(target))).show();
            // Emptying the container after the casino dialog opens leaves nothing in the offer
            // area to tap again.
            target.offersContainer.removeAllViews();
          }
        } else {
          target.openOffer();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onNextLevelClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener is cleared after it fires, so later taps do nothing until the dialog
        // assigns a new one; this starts the next level at most once per assignment.
        if (target.nextLevelListener != null) {
          SoundManager.playSound(SoundManager.SoundEffect.TAP);
          target.nextLevelListener.onClick(null);
          target.nextLevelListener = null;
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.loading, "field 'loading' and method 'onLoadingClick'");
    target.loading = Utils.castView(view, R.id.loading, "field 'loading'", ViewGroup.class);
    viewLoading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks on the loading overlay are swallowed
      }
    });
    target.rateLevelContainer = Utils.findRequiredView(source, R.id.rateLevelContainer, "field 'rateLevelContainer'");
    target.extraRewardGroup = Utils.findRequiredViewAsType(source, R.id.extraRewardGroup, "field 'extraRewardGroup'", Group.class);
    target.rewardCounter = Utils.findRequiredViewAsType(source, R.id.rewardCounterText, "field 'rewardCounter'", TextView.class);
    target.rewardProgress = Utils.findRequiredViewAsType(source, R.id.rewardProgress, "field 'rewardProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rateLevelYes, "method 'onRateLevelYesClick'");
    viewRateLevelYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The level key joins locale, game name, 1-based pack and level number with underscores;
        // packIndex 0 and levelNumber 7 give locale_game_1_7.
        String level = target.getContext().getString(R.string.locale) + "_" + DialogWin.getGameName(target.gameType)
            + "_" + (target.packIndex + 1) + "_" + target.levelNumber;
        AppHelper.logEvent(AnalyticsEvent.RateLevelGood, Pair.create("level", level));
        // Hiding the container after a vote removes both buttons, so the level can be rated only
        // once while the dialog is shown.
        target.rateLevelContainer.setVisibility(View.GONE);
      }
    });
    view = Utils.findRequiredView(source, R.id.rateLevelNo, "method 'onRateLevelNoClick'");
    viewRateLevelNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This builds the same key as the Yes handler; the two handlers differ only in the event
        // they log.
        String level = target.getContext().getString(R.string.locale) + "_" + DialogWin.getGameName(target.gameType)
            + "_" + (target.packIndex + 1) + "_" + target.levelNumber;
        AppHelper.logEvent(AnalyticsEvent.RateLevelBad, Pair.create("level", level));
        target.rateLevelContainer.setVisibility(View.GONE);
      }
    });
  }

  @Override
  public void unbind() {
    DialogWin target = this.target;
    // The target is nulled just below, so a second unbind fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.winLevel = null;
    target.userProgressLevel = null;
    target.userProgressBar = null;
    target.offersContainer = null;
    target.play = null;
    target.loading = null;
    target.rateLevelContainer = null;
    target.extraRewardGroup = null;
    target.rewardCounter = null;
    target.rewardProgress = null;

    // Detaching the listeners stops the views from holding handlers that reference the dialog.
    viewOffersContainer.setOnClickListener(null);
    viewOffersContainer = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewLoading.setOnClickListener(null);
    viewLoading = null;
    viewRateLevelYes.setOnClickListener(null);
    viewRateLevelYes = null;
    viewRateLevelNo.setOnClickListener(null);
    viewRateLevelNo = null;
  }
}
