package com.jalsario.words.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalsario.smart.word.search.R;

import app.wordgame.GameDataManager;
import app.game.anim.WordRect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Draws the level's word list. Found words appear as filled rounded rects with text, and pending
 * words as one dot per letter. Layout is recomputed only when the view size changes.
 */
public class WordsListView extends View {

    public List<WordRect> words;
    public Set<String> foundWords = new HashSet<>();
    public Map<WordRect, Long> wordAnimationTimes = new HashMap<>();
    public float cornerRadius;
    public int completedBackgroundColor;
    public int completedTextColor;
    public int pendingDotColor;

    public Paint paint;
    public Paint.FontMetrics fontMetrics;
    public int lastWidth;
    public int lastHeight;
    public List<List<WordRect>> wordRows;

    public WordsListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        completedBackgroundColor = Color.parseColor("#D34941");
        completedTextColor = Color.parseColor("#FDF4E8");
        pendingDotColor = Color.parseColor("#028783");
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.completed_word_border_radius);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(GameDataManager.getInstance().getTypeface());
        fontMetrics = paint.getFontMetrics();

        words = new ArrayList<>();
        wordRows = new ArrayList<>();
    }

    /**
     * foundWords stores the upper-cased word. The pulse timer starts only for the first WordRect
     * whose text equals word exactly.
     */
    public void markWordFound(String word) {
        foundWords.add(word.toUpperCase());
        for (WordRect r: words) {
            if (word.equals(r.word)) {
                wordAnimationTimes.put(r, System.currentTimeMillis());
                break;
            }
        }
    }

    /**
     * Redraw only while a pulse timer is pending. onDraw removes timers older than 200 ms, so this
     * stops once the pulses end.
     */
    public void invalidateIfAnimating() {
        if (!wordAnimationTimes.isEmpty()) {
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero-size view has nothing to lay out or draw.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        // we need to re-calculate bounds if view has changed its size
        if (lastWidth != getWidth() || lastHeight != getHeight()) {
            lastWidth = getWidth();
            lastHeight = getHeight();
            float maxHeight = getResources().getDimension(R.dimen.picture_word_stacks_height);
            float letterCellSize = getResources().getDimension(R.dimen.letter_cell_size);

            // when the rows take too much height, the cell width is decreased step by step
            // by increasing the columns count in the view
            int maxWidthInLetters = (int) Math.ceil((float) lastWidth / letterCellSize);
            // For example, a 1000 px width with 96 px cells gives ceil(10.4) = 11 columns to start
            // with.
            float wordCellWidth;
            float wordsBlockHeight;
            while (true) {
                wordRows.clear();
                List<WordRect> currentRow = new ArrayList<>();
                int currentRowLength = -1;
                for (int i = 0; i < words.size(); i++) {
                    WordRect w = words.get(i);
                    // A word joins the row if the row length plus a one-letter gap plus the word
                    // still fits; the length starts at -1, so the first word has no gap. For
                    // example, with 11 columns, "CAT" makes 3 and "HOUSE" brings it to 9. "DOG"
                    // would need 13, so it starts a new row at length 3, with no gap.
                    if (currentRowLength + 1 + w.word.length() <= maxWidthInLetters) {
                        currentRow.add(w);
                        currentRowLength += 1 + w.word.length();
                    } else {
                        wordRows.add(currentRow);
                        currentRow = new ArrayList<>();
                        currentRow.add(w);
                        currentRowLength = w.word.length();
                    }
                }
                if (!currentRow.isEmpty()) {
                    wordRows.add(currentRow);
                }

                // we always have square cells, so width of item and height are equal
                wordCellWidth = (float) lastWidth / maxWidthInLetters;
                // For example, 3 rows of 90 px cells give 270 + 2 gaps of 27 = 324 px. With no
                // words the height is negative, which still ends the loop at once.
                wordsBlockHeight = wordCellWidth * wordRows.size()
                        + wordCellWidth * (wordRows.size() - 1) * 0.3f; //0.3 - interval between rows

                if (wordsBlockHeight < maxHeight) {
                    // word bounds were successfully calculated
                    break;
                } else {
                    // there are too many rows after splitting, taking more space then allowed. We break it by increasing columns count
                    maxWidthInLetters++;
                }
            }

            // text fills 90% of the cell
            paint.setTextSize(wordCellWidth * 0.9f);
            // Metrics are refreshed after the text size changes, because textOffsetY below is
            // computed from them.
            paint.getFontMetrics(fontMetrics);

            // center words vertically
            float currentWordY = lastHeight / 2f - wordsBlockHeight / 2f;
            for (int wordRowIndex = 0; wordRowIndex < wordRows.size(); wordRowIndex++) {
                List<WordRect> row = wordRows.get(wordRowIndex);
                // For example, the row "CAT", "HOUSE" spans 1 gap + 3 + 5 = 9 cells.
                int rowLength = row.size() - 1; //with margins between words
                for (WordRect r : row) {
                    rowLength += r.word.length();
                }

                // center words horizontally
                float currentWordX = lastWidth / 2f - wordCellWidth * rowLength / 2f;
                for (WordRect wordRect : row) {
                    int wordLength = wordRect.word.length();

                    // bounds of the word inside this view
                    wordRect.bounds.set(
                            currentWordX,
                            currentWordY + wordCellWidth * wordRowIndex + wordCellWidth * wordRowIndex * 0.3f,
                            currentWordX + wordCellWidth * wordLength,
                            currentWordY + wordCellWidth * (wordRowIndex + 1) + wordCellWidth * wordRowIndex * 0.3f
                    );

                    // Advance past the word and one empty gap cell.
                    currentWordX += wordCellWidth * (wordLength + 1);
                }

            }
        }

        // offset from the baseline to center text vertically
        float textOffset = fontMetrics.ascent + fontMetrics.descent;
        // Ascent is negative and descent positive. For example, ascent -40 and descent 10 give a
        // 15 px shift down from the center.
        float textOffsetY = Math.abs(textOffset / 2f);

        for (WordRect w : words) {
            // setWords upper-cases every word and markWordFound stores upper case, so both sides
            // compare in upper case.
            if (foundWords.contains(w.word)) {
                boolean needDefault = true;

                if (wordAnimationTimes.containsKey(w)) {
                    // pulse animation of a just found word

                    long timePassed = System.currentTimeMillis() - wordAnimationTimes.get(w);
                    // The pulse lasts 200 ms and rises then falls. For example, 50 ms gives 0.25,
                    // halved to 0.125, a scale of 1.125. 100 ms gives 0.5, halved to 0.25, the
                    // 1.25 peak.
                    if (timePassed <= 200) {
                        float animationValue = (float) timePassed / 200f;
                        if (animationValue > 0.5f) {
                            animationValue = 1 - animationValue;
                        }
                        animationValue *= 0.5f;

                        // keep the original text size to restore it after the scaled draw
                        float baseTextSize = paint.getTextSize();
                        paint.setColor(completedBackgroundColor);
                        canvas.save();
                        // The canvas scale applies only to the rect. The text is enlarged through
                        // the text size instead.
                        canvas.scale(1 + animationValue, 1 + animationValue, w.bounds.centerX(), w.bounds.centerY());
                        canvas.drawRoundRect(w.bounds, cornerRadius, cornerRadius, paint);
                        canvas.restore();
                        paint.setColor(completedTextColor);
                        paint.setTextSize((1 + animationValue) * baseTextSize);
                        canvas.drawText(w.word, w.bounds.centerX(), w.bounds.centerY() + textOffsetY, paint);
                        // Restore the layout text size so the other words draw at normal size.
                        paint.setTextSize(baseTextSize);

                        needDefault = false;
                    } else {
                        // After 200 ms the timer is dropped, and the word is drawn in its default
                        // style in this same frame.
                        wordAnimationTimes.remove(w);
                    }
                }

                if (needDefault) {
                    // default state of completed word (just show coloured rect)
                    paint.setColor(completedBackgroundColor);
                    canvas.drawRoundRect(w.bounds, cornerRadius, cornerRadius, paint);
                    paint.setColor(completedTextColor);
                    canvas.drawText(w.word, w.bounds.centerX(), w.bounds.centerY() + textOffsetY, paint);
                }
            } else {
                // show dots to present count of chars in word
                paint.setColor(pendingDotColor);
                // Each dot fills one letter cell, and its diameter equals the row height.
                float dotSize = w.bounds.height();
                for (int i = 0; i < w.word.length(); i++) {
                    canvas.drawCircle(
                            w.bounds.left + dotSize * (i + 0.5f),
                            w.bounds.centerY(),
                            dotSize * 0.5f,
                            paint
                    );
                }
            }
        }
    }

    /**
     * Appends to the existing list in upper case, then shuffles, so the on-screen order differs
     * from the level's order.
     */
    public void setWords(List<String> words) {
        for (String word: words) {
            this.words.add(new WordRect(word.toUpperCase()));
        }
        Collections.shuffle(this.words);
    }
}
