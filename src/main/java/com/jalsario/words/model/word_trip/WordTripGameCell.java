/*
 * Mutable state of one word trip board cell: its screen rect, its letter, one of the STATE_
 * constants and a bonus-word flag.
 */
package com.jalsario.words.model.word_trip;

import android.graphics.RectF;

public class WordTripGameCell {

    /**
     * A new cell's state is the int default 0, i.e. STATE_FILLED, until setState is called; its
     * letter starts null.
     */
    public static final int STATE_FILLED = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_FINISH = 2;
    public static final int STATE_HINT = 3;

    private RectF rect;
    private String letter;
    private int state;
    private boolean isBonusWord;

    public WordTripGameCell(RectF rect) {
        this.rect = rect;
    }

    public String getLetter() {
        return letter;
    }

    public RectF getRect() {
        return rect;
    }

    public int getState() {
        return state;
    }

    public boolean isBonusWord() {
        return isBonusWord;
    }

    public void setBonusWord(boolean bonusWord) {
        isBonusWord = bonusWord;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setRect(RectF rect) {
        this.rect = rect;
    }

    public void setState(int state) {
        this.state = state;
    }
}
