/*
 * Reacts to a found bonus word by showing it in the popup with an animation and a sound, unless it
 * was built as silent.
 */
package app.game.anim;

import android.graphics.RectF;

import com.jalsario.words.game.WordTripGameActivity;
import com.jalsario.words.game.view.CookieWordsGameView;

import app.promo.SoundManager;

public final class WordFoundCallback implements CookieWordsGameView.WordFoundListener {

    public final WordTripGameActivity activity;
    public final boolean silent;

    public WordFoundCallback(WordTripGameActivity activity, boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }

    @Override
    public final void onWordFound(String word, RectF clickedCell) {
        // A silent callback does nothing at all, with no text, animation or sound.
        if (!silent) {
            activity.popupWord.setText(word);
            // Posting queues the animation behind work already on the UI thread, so it runs after
            // setText has been handled. The clicked cell is passed along for it.
            activity.popupWord.post(new WordTripBonusAnimation(activity, clickedCell));
            SoundManager.playSound(SoundManager.SoundEffect.BONUS_WORD);
        }
    }
}
