/*
 * Animates single letters flying across the game screen, either from the game area to their slots
 * in the words list or to the bonus-word view. animateBonusWord and animateWordFound convert each
 * letter's position into this view's coordinates and queue LetterAnimation records. onDraw works
 * out each record's position and text size from the clock and drops records older than 500 ms.
 * About 500 ms after a word animation starts, onDraw tells the words list to mark that word found.
 * Nothing is drawn until gameContainer and wordsListView have been set.
 */
package com.jalsario.words.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.game.WordsListView;

import app.wordgame.GameDataManager;
import app.game.anim.WordRect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AnimateWordView extends View {

    public final Paint textPaint = new Paint();
    public WordsListView wordsListView;
    public View bonusWordView;
    public View gameContainer;
    public List<LetterAnimation> animations = new ArrayList<>();
    /**
     * Scratch set that onDraw reuses, first for expired LetterAnimation records and then for
     * expired word keys, so entries are removed after each loop rather than during it.
     */
    public Set<Object> finishedAnimations = new HashSet<>();

    // key-word, value-time when the word animation started
    public Map<String, Long> wordShownTimes = new HashMap<>();

    public AnimateWordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(GameDataManager.getInstance().getTypeface());
        textPaint.setColor(Color.WHITE);
        textPaint.setShadowLayer(getResources().getDimension(R.dimen.animated_text_shadow), 0, 0,
                Color.BLACK);
    }

    public void animateBonusWord(List<LetterCell> letters) {

        List<Long> letterDurations = new ArrayList<>();
        // Each letter gets 400 ms plus a stagger of step ms per index, and the durations are
        // shuffled so letters land in random order; for 4 letters step is 25 and the durations are
        // 400, 425, 450 and 475. Integer division makes the step 0 beyond 100 letters.
        long step = 100 / letters.size();
        long delay = 400;
        for (int i = 0; i < letters.size(); i++) {
            letterDurations.add(delay + step * i);
        }
        Collections.shuffle(letterDurations);

        float toX = bonusWordView.getLeft() + bonusWordView.getWidth() * 0.5f;
        float toY = bonusWordView.getTop() + bonusWordView.getHeight() * 0.5f;
        // All letters share this one target at the bonus view's center, with size 0 and empty
        // text, so they converge on one point while shrinking; the drawn text comes from each
        // source cell.
        LetterCell toCell = new LetterCell("", 0, toX, toY);

        // convert bonus word position to AnimateWordView coordinates
        toCell.x -= getLeft();
        toCell.y -= getTop();

        for (int i = 0; i < letters.size(); i++) {
            // The caller's cells are shifted in place out of gameContainer coordinates, so passing
            // the same cells again would shift them twice.
            LetterCell fromCell = letters.get(i);

            // convert position of view to AnimateWordView coordinates
            fromCell.x += gameContainer.getLeft() - getLeft();
            fromCell.y += gameContainer.getTop() - getTop();

            animations.add(new LetterAnimation(fromCell, toCell, System.currentTimeMillis(),
                    letterDurations.get(i)));
        }
    }

    /**
     * Uses the first WordRect whose text equals word and builds one target per character, each a
     * square of the row height laid side by side from the row's left edge. Letter i is centered at
     * left + size * (i + 0.5), and its baseline sits half of |ascent + descent| below the row
     * center. Source and target cells are paired by index.
     */
    public void animateWordFound(String word, List<LetterCell> fromCells) {

        List<LetterCell> toCells = null;
        if (!TextUtils.isEmpty(word)) {
            for (WordRect wordRect : wordsListView.words) {
                if (word.equals(wordRect.word)) {
                    toCells = new ArrayList<>();
                    float wordSize = wordRect.bounds.height();
                    Paint.FontMetrics fontMetrics = wordsListView.fontMetrics;
                    float textHeight = Math.abs(fontMetrics.ascent + fontMetrics.descent) / 2;
                    for (int i = 0; i < wordRect.word.length(); i++) {
                        toCells.add(new LetterCell("" + wordRect.word.charAt(i), wordSize,
                                wordRect.bounds.left + wordSize * (i + 0.5f),
                                wordRect.bounds.centerY() + textHeight));
                    }
                    break;
                }
            }
        }

        List<Long> wordDurations = new ArrayList<>();
        long step = 100 / fromCells.size();
        long delay = 400;
        for (int i = 0; i < fromCells.size(); i++) {
            wordDurations.add(delay + step * i);
        }
        Collections.shuffle(wordDurations);

        for (int i = 0; i < fromCells.size(); i++) {
            LetterCell fromCell = fromCells.get(i);

            // convert position of view to AnimateWordView coordinates
            fromCell.x += gameContainer.getLeft() - getLeft();
            fromCell.y += gameContainer.getTop() - getTop();

            LetterCell toCell = toCells.get(i);

            // convert position of view to AnimateWordView coordinates
            toCell.x += wordsListView.getLeft() - getLeft();
            toCell.y += wordsListView.getTop() - getTop();

            animations.add(new LetterAnimation(
                    fromCell,
                    toCell,
                    System.currentTimeMillis(),
                    wordDurations.get(i)));
        }

        // the word is marked as found in the list once its animation is over
        wordShownTimes.put(word, System.currentTimeMillis());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (gameContainer == null || wordsListView == null) {
            return;
        }

        finishedAnimations.clear();
        for (LetterAnimation animation : animations) {
            // Every record lives for 500 ms whatever its duration; because durations here run from
            // 400 to 499 ms, animateValue clamps at 1 and each letter rests on its target until it
            // expires.
            long displayDuration = System.currentTimeMillis() - animation.startTime;

            if (displayDuration > 500) {
                finishedAnimations.add(animation);
                continue;
            }

            float animateValue = Math.min((float) displayDuration / animation.duration, 1f);

            // Size and position are linear blends, from + (to - from) * t; at t = 0.5 a letter
            // shrinking from size 40 to 0 is drawn at 20.
            textPaint.setTextSize(
                    (animation.to.size - animation.from.size) * animateValue + animation.from.size);

            canvas.drawText(animation.from.text,
                    (animation.to.x - animation.from.x) * animateValue + animation.from.x,
                    (animation.to.y - animation.from.y) * animateValue + animation.from.y,
                    textPaint);
        }

        // remove finished animations, so they won't be used any more in onDraw
        animations.removeAll(finishedAnimations);

        finishedAnimations.clear();
        // Each word reaches markWordFound once, on the first frame drawn more than 500 ms after
        // animateWordFound, and its key is then dropped.
        for (String word : wordShownTimes.keySet()) {
            long displayDuration = System.currentTimeMillis() - wordShownTimes.get(word);
            if (displayDuration > 500) {
                finishedAnimations.add(word);
                wordsListView.markWordFound(word);
            }
        }

        // remove too long ago animations
        for (Object animation : finishedAnimations) {
            wordShownTimes.remove(animation);
        }
        finishedAnimations.clear();
    }

    public void setWordsListView(WordsListView wordsListView) {
        this.wordsListView = wordsListView;
    }

    public void setBonusWordView(View bonusWordView) {
        this.bonusWordView = bonusWordView;
    }

    public void setGameContainer(View gameContainer) {
        this.gameContainer = gameContainer;
    }

    /**
     * Mutable position, text size and text of one letter, in pixels; the animate methods rewrite x
     * and y in place.
     */
    public static class LetterCell {
        public float x;
        public float y;
        public float size;
        public String text;

        public LetterCell(String text, float size, float x, float y) {
            this.text = text;
            this.size = size;
            this.x = x;
            this.y = y;
        }
    }

    /**
     * One queued flight: startTime is a System.currentTimeMillis value, duration is the time in ms
     * to reach the target, and from.text is what gets drawn.
     */
    public static class LetterAnimation {
        public LetterCell from;
        public LetterCell to;
        public long startTime;
        public long duration;

        public LetterAnimation(LetterCell from, LetterCell to, long startTime, long duration) {
            this.from = from;
            this.to = to;
            this.startTime = startTime;
            this.duration = duration;
        }
    }
}
