/*
 * Forwards word-stack events in the picture game to its WordHandler's activity. The current
 * selection is mirrored in selectedText, and a found word raises the score and animates. A bonus
 * word plays a sound, animates and schedules a delayed progress update.
 */
package app.game.anim;

import android.text.TextUtils;
import android.view.View;

import com.jalsario.words.game.PictureWordStacksGameActivity.WordHandler;
import com.jalsario.words.game.view.AnimateWordView;

import app.game.anim.view.WordStackView;
import app.promo.SoundManager;

import java.util.List;

public class PictureWordStacksWordListener implements WordStackView.WordListener{
    public final WordHandler parent;

    public PictureWordStacksWordListener(WordHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onSelectionChanged(String word) {
        // TextUtils.isEmpty treats null and the empty string alike; both hide the label.
        if (TextUtils.isEmpty(word)) {
            parent.activity.selectedText.setVisibility(View.INVISIBLE);
        } else {
            parent.activity.selectedText.setVisibility(View.VISIBLE);
            parent.activity.selectedText.setText(word);
        }
    }

    @Override
    public void onWordFound(String word, List<AnimateWordView.LetterCell> letterBounds) {
        // The score rises before the animation starts; bonus words never change it here.
        parent.activity.score++;
        parent.activity.animateWordView.animateWordFound(word, letterBounds);
    }

    @Override
    public void onBonusWord(String word, List<AnimateWordView.LetterCell> letterBounds) {
        // When quiet, a bonus word gets no sound, animation or progress update. Otherwise
        // PictureWordDelayedProgressUpdate, given this listener, runs 500 ms later through
        // stackController.
        if (!parent.quiet) {
            SoundManager.playSound(SoundManager.SoundEffect.BONUS_WORD);
            parent.activity.animateWordView.animateBonusWord(letterBounds);
            parent.activity.stackController.postDelayed(
                    new PictureWordDelayedProgressUpdate(this),
                    500);
        }
    }
}
