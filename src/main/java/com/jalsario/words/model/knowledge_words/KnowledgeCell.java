/*
 * Draws one word inside a rounded rectangle for the knowledge-words game and records which side
 * the word belongs to. The corner radius is recalculated whenever a non-null rectangle is given. A
 * private text paint is derived from the caller's paint on the first draw and reused afterwards.
 */
package com.jalsario.words.model.knowledge_words;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class KnowledgeCell {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;

    private int direction;
    private String word;
    private RectF rect;
    private float cornerRadius;
    private Paint cellTextPaint;

    public KnowledgeCell(int direction, String word, RectF rect) {
        this.direction = direction;
        this.word = word;
        this.rect = rect;
        // The radius is 10% of the height, so a 60-pixel-high cell gets 6-pixel corners. A null
        // rect leaves the radius at zero.
        if (rect != null) {
            this.cornerRadius = rect.height() * 0.1f;
        }
    }

    public void draw(Canvas canvas, Paint cellPaint, Paint textPaint) {
        if (rect == null) {
            return;
        }

        // The scaled paint is built only once, from the first textPaint passed in. Later changes
        // to the word, the rect or the passed paint do not resize the text.
        if (cellTextPaint == null) {
            cellTextPaint = new Paint(textPaint);
            float wordWidth = cellTextPaint.measureText(word);
            // Text wider than 90% of the cell is shrunk so its width becomes exactly that
            // fraction. For example, a 200-pixel word in a 100-pixel cell gets a scale of 90 / 200
            // = 0.45.
            if (wordWidth >= rect.width() * 0.9f) {
                float scale = rect.width() * 0.9f / wordWidth;
                cellTextPaint.setTextSize(cellTextPaint.getTextSize() * scale);
            }
        }

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, cellPaint);

        // Ascent is negative, so subtracting the average of ascent and descent centres the glyphs
        // vertically on the rectangle's middle.
        float yPosition = rect.centerY() - (cellTextPaint.ascent() / 2 + cellTextPaint.descent() / 2);
        canvas.drawText(word, rect.centerX(), yPosition, cellTextPaint);
    }

    public int getDirection() {
        return direction;
    }

    public RectF getRect() {
        return rect;
    }

    public String getWord() {
        return word;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setRect(RectF rect) {
        this.rect = rect;
        if (this.rect != null) {
            this.cornerRadius = rect.height() * 0.1f;
        }
    }

    public void setWord(String word) {
        this.word = word;
    }
}
