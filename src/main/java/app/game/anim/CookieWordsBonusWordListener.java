/*
 * Reacts to a bonus word found in the game view: labels the popup with the word, schedules
 * CookieWordsBonusAnimation and plays the bonus sound.
 */
package app.game.anim;

import android.graphics.RectF;

import com.jalsario.words.game.CookieWordsGameActivity;
import com.jalsario.words.game.view.CookieWordsGameView;

import app.promo.SoundManager;

public final class CookieWordsBonusWordListener implements CookieWordsGameView.WordFoundListener {

    public final CookieWordsGameActivity activity;
    public final boolean quiet;

    public CookieWordsBonusWordListener(CookieWordsGameActivity activity, boolean quiet) {
        this.activity = activity;
        this.quiet = quiet;
    }

    @Override
    public final void onWordFound(String word, RectF wordBounds) {
        // When quiet is true nothing happens at all. Posting to popupWord runs the animation later
        // from the view's message queue, after the new text is set.
        if (!quiet) {
            activity.popupWord.setText(word);
            activity.popupWord.post(new CookieWordsBonusAnimation(activity, wordBounds));
            SoundManager.playSound(SoundManager.SoundEffect.BONUS_WORD);
        }
    }
}
