/*
 * Holds one grid cell: the word, the index of the letter it shows, a hint flag, and a rect and
 * matrix that callers change in place through the getters. The shown letter is derived lazily from
 * the word and position.
 */
package com.jalsario.words.model.word_stacks;

import android.graphics.Matrix;
import android.graphics.RectF;

public class Cell {
    private String word;
    private String letter;
    private RectF rect = new RectF();
    private Matrix matrix = new Matrix();
    private int position;
    private boolean isHint;

    public Cell() {
        clearWordLetter();
    }

    public void clearWordLetter() {
        word = null;
        position = -1;
        letter = null;
    }

    /**
     * Copies the content and hint state only; rect and matrix stay this cell's own.
     */
    public void copyCell(Cell cell) {
        word = cell.word;
        letter = cell.letter;
        position = cell.position;
        isHint = cell.isHint;
    }

    public String getLetter() {
        if (word == null) {
            // With no word, a position of 0 or more gives a blank " ", while a cleared cell
            // (position -1) gives null.
            return position >= 0 ? " " : null;
        }

        if (letter == null) {
            letter = String.valueOf(word.charAt(position));
        }

        return letter;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public int getPosition() {
        return position;
    }

    public RectF getRect() {
        return rect;
    }

    public String getWord() {
        return word;
    }

    public boolean isHint() {
        return isHint;
    }

    public void setHint(boolean hint) {
        isHint = hint;
    }

    /**
     * Drops the cached letter so the next getLetter recomputes it, e.g. ("cat", 2) gives "t".
     */
    public void setWordLetter(String word, int position) {
        this.word = word;
        this.position = position;
        letter = null;
    }
}
