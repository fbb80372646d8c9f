/*
 * Shows a found word rising over its place on the board, then marks it found in the word list. The
 * popup fades in and out while growing along a short vertical path. FillWordsPopupShowListener
 * reveals it, and FillWordsWordRemoveListener hides it and marks the word when the animation ends.
 */
package app.game.anim;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.game.FillWordsGameActivity;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public final class FillWordsPathAnimation implements Runnable {
    public final FillWordsGameActivity activity;
    public final RectF wordBounds;
    public final String word;

    public FillWordsPathAnimation(FillWordsGameActivity activity, RectF wordBounds, String word) {
        this.activity = activity;
        this.wordBounds = wordBounds;
        this.word = word;
    }

    @Override
    public final void run() {
        Path path = new Path();
        // Path x is the word's centre minus half the popup width, which centres the popup
        // horizontally. For example, bounds 100 to 300 with popup width 80 give x = 200 - 40 =
        // 160.
        float centerX = wordBounds.centerX() - (((float) activity.popupWord.getWidth()) / 2.0f);
        float centerY = wordBounds.centerY();
        // The path starts 0.35 of the word height below its centre and ends 0.4 above it, a climb
        // of 0.75 height. A 60 px tall word centred at 530 goes from 551 to 506.
        path.moveTo(centerX, (wordBounds.height() * 0.35f) + centerY);
        float centerX2 = wordBounds.centerX() - (((float) activity.popupWord.getWidth()) / 2.0f);
        float centerY2 = wordBounds.centerY() - (wordBounds.height() * 0.4f);
        path.lineTo(centerX2, centerY2);
        AnimationBuilder animatorBuilder = ViewAnimator.animate(activity.popupWord);

        animatorBuilder.viewAnimator.duration = 800L;
        animatorBuilder.property("alpha", 0.0f, 1.0f, 0.3f, 0.0f);
        // Scale only grows, reaching 0.8 at half progress and 1 at the end, while alpha falls back
        // to 0.
        animatorBuilder.property("scaleX", 0.0f, 0.8f, 1.0f);
        animatorBuilder.property("scaleY", 0.0f, 0.8f, 1.0f);
        animatorBuilder = animatorBuilder.path(path);
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        ViewAnimator animator = animatorBuilder.viewAnimator;
        animator.interpolator = interpolator;
        animator.startListener = new FillWordsPopupShowListener(activity);
        // The word is marked found only after the animation stops, so the list updates once the
        // popup is gone.
        animator.stopListener = new FillWordsWordRemoveListener(activity, word);

        animatorBuilder.start();
    }
}
