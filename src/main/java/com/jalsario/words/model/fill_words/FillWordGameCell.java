/*
 * Represents one square of the fill-words grid: its column and row, its on-screen rectangle, the
 * letter it shows and a state code taken from the constants below. Equality and hashing use only
 * the grid coordinates. As a result, cells at the same position match in collections whatever
 * their letter, state or rectangle.
 */
package com.jalsario.words.model.fill_words;

import android.graphics.RectF;

public class FillWordGameCell {

    /**
     * These are the state codes stored in the state field. Only the empty code is applied by
     * default; the others are assigned through setState.
     */
    public static final int STATE_DISABLED = -1;
    public static final int STATE_EMPTY = 0;
    public static final int STATE_FILLED = 1;
    public static final int STATE_PREVIEW = 2;
    public static final int STATE_HINT = 3;
    public static final int STATE_DONE = 4;

    private String letter;
    private int gridX;
    private int gridY;
    private int state;
    private RectF rect;

    /**
     * Creates an empty cell whose letter is the empty string rather than null.
     */
    public FillWordGameCell(int gridX, int gridY, RectF rect) {
        this(gridX, gridY, rect, STATE_EMPTY, "");
    }

    public FillWordGameCell(int gridX,
                            int gridY,
                            RectF rect,
                            int state,
                            String letter) {
        this.gridX = gridX;
        this.gridY = gridY;
        this.rect = rect;
        this.state = state;
        this.letter = letter;
    }

    /**
     * Compares grid position only. The exact-class check means an instance of a subclass never
     * equals a base-class cell.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FillWordGameCell that = (FillWordGameCell) o;

        if (gridX != that.gridX) {
            return false;
        }
        return gridY == that.gridY;

    }

    /**
     * The rectangle is copied into a new RectF, so moving or resizing the copy's rectangle does
     * not affect the original cell.
     */
    public FillWordGameCell(FillWordGameCell cell) {
        this.gridX = cell.getGridX();
        this.gridY = cell.getGridY();
        this.rect = new RectF(cell.getRect());
        this.state = cell.getState();
        this.letter = cell.getLetter();
    }

    public int getGridX() {
        return gridX;
    }

    public int getGridY() {
        return gridY;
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

    /**
     * Combines x and y as 31 * x + y, consistent with equals. For example, the cell at (2, 5)
     * hashes to 67.
     */
    @Override
    public int hashCode() {
        int result = gridX;
        result = 31 * result + gridY;
        return result;
    }

    /**
     * Changing either coordinate changes both equality and hash. A cell should therefore not be
     * moved while it is held in a hash-based set or map.
     */
    public void setGridX(int gridX) {
        this.gridX = gridX;
    }

    public void setGridY(int gridY) {
        this.gridY = gridY;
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
