/*
 * Binds the failed dialog's three text fields and wires the restart, shuffle and home buttons with
 * debounced listeners. Restart and shuffle play a tap sound and act only when the dialog has a
 * callback; home finishes the activity. unbind() clears the fields and listeners and throws on a
 * second call.
 */
package com.jalsario.words.dialog;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.BaseGameActivity;

import app.wordgame.WordApp;
import app.wordgame.GameDataManager;
import app.game.listeners.DialogFailedCallback;
import app.promo.SoundManager;

public class DialogFailed_ViewBinding implements Unbinder {
  private DialogFailed target;

  private View restartView;

  private View shuffleView;

  private View homeView;

  public DialogFailed_ViewBinding(DialogFailed target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogFailed_ViewBinding(final DialogFailed target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.failedTitle, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.failedSubtitle, "field 'subtitle'", TextView.class);
    target.shufflePrice = Utils.findRequiredViewAsType(source, R.id.shuffleLine2, "field 'shufflePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.failedRestartBtn, "method 'onRestartClick'");
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        DialogFailed.FailedCallback callback = target.callback;
        if (callback != null) {
          BaseGameActivity activity = ((DialogFailedCallback) callback).activity;
          // Passes 1 to the activity; this handler does not dismiss the dialog itself.
          activity.performEndAction(1);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.failedShuffleBtn, "method 'onShuffleClick'");
    shuffleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        if (target.callback != null) {
          // Shuffle costs 50 gems. With 50 the balance drops to 0 and the dialog closes; with 49
          // nothing is deducted, a short toast is shown and the dialog stays open.
          if (GameDataManager.getInstance().getUser().getGems() >= 50) {
            // Deducts through the data manager with a negative amount instead of the User setter.
            GameDataManager.getInstance().addGems(-50);
            target.dismiss();
          } else {
            // Uses the application instance as the toast's context.
            Toast.makeText(WordApp.instance, R.string.not_enough_gems_to_shuffle, Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.failedHomeBtn, "method 'onHomeClick'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Home plays no sound and needs a non-null DialogFailedCallback. It finishes that activity
      // and then dismisses.
      @Override
      public void doClick(View clickedView) {
        ((DialogFailedCallback) target.callback).activity.finish();
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    DialogFailed target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.shufflePrice = null;

    restartView.setOnClickListener(null);
    restartView = null;
    shuffleView.setOnClickListener(null);
    shuffleView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
