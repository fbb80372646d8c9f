/*
 * Binds DialogUnlockGame's four display views and three buttons. Unlock spends gems: if the user
 * can afford the game, it is unlocked through GameDataManager, then any GamesFragment on the host
 * activity refreshes its list, the header is updated, an analytics event is logged and the dialog
 * closes. Premium logs where the offer came from and opens a premium dialog on the menu activity,
 * leaving this dialog open. Close only dismisses.
 */
package com.jalsario.words.dialog;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;
import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.smart.word.search.dialog.DialogPremium;
import com.jalsario.smart.word.search.fragment.GamesFragment;

import app.menu.MenuUnlockDialogListener;
import ui.list.adapter.GamesAdapter;
import app.promo.AnalyticsEvent;
import app.promo.SoundManager;
import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.wordgame.WordApp;

public class DialogUnlockGame_ViewBinding implements Unbinder {
  private DialogUnlockGame target;

  private View unlockButtonView;

  private View closeView;

  private View premiumButtonView;

  public DialogUnlockGame_ViewBinding(DialogUnlockGame target) {
    // Uses the dialog window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public DialogUnlockGame_ViewBinding(final DialogUnlockGame target, View source) {
    this.target = target;

    View view;
    target.gameName = Utils.findRequiredViewAsType(source, R.id.unlockGameName, "field 'gameName'", TextView.class);
    target.gameDescription = Utils.findRequiredViewAsType(source, R.id.unlockGameDescription, "field 'gameDescription'", TextView.class);
    target.gameUnlockPrice = Utils.findRequiredViewAsType(source, R.id.unlockPrice, "field 'gameUnlockPrice'", TextView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.unlockGameImage, "field 'preview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.unlockGameBtn, "method 'onUnlockClick'");
    unlockButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        // The test is strict less-than, so exactly enough gems unlocks the game. With 50 gems and
        // a price of 50 the else branch runs; with 49 a short toast is shown and the dialog stays
        // open.
        if (GameDataManager.getInstance().getUser().getGems() < target.game.getUnlockPrice()) {
          Application app = WordApp.instance;
          Toast.makeText(app, app.getString(R.string.not_enough_gems_to_unlock_game), Toast.LENGTH_SHORT).show();
        } else {
          GameDataManager.getInstance().unlockGame(target.game, true);
          // The host must be a MenuUnlockDialogListener, or this cast throws. Its activity field
          // supplies both the fragment manager and the header to refresh.
          MenuUnlockDialogListener listener = (MenuUnlockDialogListener) target.host;
          // Refresh the games list so the unlocked game is shown as available
          for (Fragment fragment : listener.activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GamesFragment) {
              GamesAdapter adapter = ((GamesFragment) fragment).adapter;
              // A GamesFragment whose adapter is not yet set is skipped.
              if (adapter != null) {
                adapter.refreshUnlockedGames();
              }
            }
          }
          MenuActivity activity = listener.activity;
          activity.updateHeader();
          AppHelper.logEvent(AnalyticsEvent.GameUnlockedByDiamonds);
          target.dismiss();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Close plays the tap sound and then dismisses; nothing is unlocked or logged.
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.premiumBtn, "method 'onPremiumClick'");
    premiumButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        MenuUnlockDialogListener listener = (MenuUnlockDialogListener) target.host;
        MenuActivity activity = listener.activity;
        int dialogSource = listener.dialogSource;
        // Source 0 logs the Main event and source 1 logs the Progress event. Any other value logs
        // nothing but still opens the premium dialog with that source.
        if (dialogSource == 0) {
          AppHelper.logEvent(AnalyticsEvent.UnlockDialog2StartedMain);
        } else if (dialogSource == 1) {
          AppHelper.logEvent(AnalyticsEvent.UnlockDialog2StartedProgress);
        }
        // The new dialog is stored in activity.premiumDialog before it is passed to showDialog,
        // and this unlock dialog is not dismissed.
        activity.showDialog(activity.premiumDialog = new DialogPremium(activity, dialogSource));
      }
    });
  }

  @Override
  public void unbind() {
    DialogUnlockGame target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameName = null;
    target.gameDescription = null;
    target.gameUnlockPrice = null;
    target.preview = null;

    unlockButtonView.setOnClickListener(null);
    unlockButtonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    premiumButtonView.setOnClickListener(null);
    premiumButtonView = null;
  }
}
