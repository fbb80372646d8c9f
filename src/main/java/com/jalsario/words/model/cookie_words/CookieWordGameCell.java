/*
 * Mutable cell of the cookie words game: a grid position, a letter, a state taken from the STATE_
 * constants and the rectangle it occupies on screen. Position is fixed after construction, while
 * letter, state and rect can change.
 */
package com.jalsario.words.model.cookie_words;

import android.graphics.RectF;

/**
 * A board or wheel cell of the cookie words game. Cells read from the level JSON carry only x, y
 * and letter.
 */
public class CookieWordGameCell {

    public static final int STATE_FILLED = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_FINISH = 2;
    public static final int STATE_HINT = 3;

    private int x;
    private int y;
    private String letter;
    /**
     * Not set by the constructor, so a new cell starts at 0, which is STATE_FILLED.
     */
    private int state;
    /**
     * Kept by reference, so changing the RectF that was passed in also moves this cell.
     */
    private RectF rect;

    /**
     * A new cell has no letter, so it belongs to no word until one is set.
     */
    public CookieWordGameCell(int x, int y, RectF rect) {
        this.x = x;
        this.y = y;
        this.rect = rect;
        this.letter = "";
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public RectF getRect() {
        return rect;
    }

    public void setRect(RectF rect) {
        this.rect = rect;
    }
}
