/*
 * Binds the Word Trip activity's root, game view and popup text by id, and hooks the mix button to
 * a wheel shuffle. unbind clears the game view, the popup text and the click listener, and it can
 * succeed only once.
 */
package com.jalsario.words.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.BaseGameActivity_ViewBinding;
import com.jalsario.words.game.view.WordTripGameView;

import app.game.anim.EnableOnClickListener;

import java.util.Objects;

public class WordTripGameActivity_ViewBinding extends BaseGameActivity_ViewBinding {
  private WordTripGameActivity target;

  private View mixButtonView;

  public WordTripGameActivity_ViewBinding(WordTripGameActivity host) {
    // Without an explicit root, the lookup searches the window's decor view, which contains the
    // whole activity layout.
    this(host, host.getWindow().getDecorView());
  }

  public WordTripGameActivity_ViewBinding(final WordTripGameActivity host, View view) {
    super(host, view);

    this.target = host;

    View mixButton;
    target.root = Utils.findRequiredViewAsType(view, R.id.root, "field 'root'", ViewGroup.class);
    target.gameView = Utils.findRequiredViewAsType(view, R.id.gameView, "field 'gameView'", WordTripGameView.class);
    host.popupWord = Utils.findRequiredViewAsType(view, R.id.popupWord, "field 'popupWord'", TextView.class);
    mixButton = Utils.findRequiredView(view, R.id.mixBtn, "method 'onMixClick'");
    mixButtonView = mixButton;
    mixButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Objects.requireNonNull(host);
        // The button is disabled before the shuffle starts, so further taps are ignored. The view
        // and host are wrapped in the EnableOnClickListener that is handed to shuffleWheel.
        v.setEnabled(false);
        host.gameView.shuffleWheel(new EnableOnClickListener(host, v));
      }
    });
  }

  @Override
  public void unbind() {
    WordTripGameActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameView = null;
    target.popupWord = null;

    // Detaching the listener drops the view's hold on the click handler, which captures host.
    mixButtonView.setOnClickListener(null);
    mixButtonView = null;

    super.unbind();
  }
}
