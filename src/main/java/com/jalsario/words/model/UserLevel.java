/*
 * Immutable player level with an inclusive points range; isInBounds tests membership, and if start
 * is above end no value is in bounds.
 */
package com.jalsario.words.model;

/**
 * A player level and the range of points, both ends included, that it covers.
 */
public class UserLevel {
    private final int levelNumber;
    private final int start;
    private final int end;

    public UserLevel(int levelNumber, int start, int end) {
        this.levelNumber = levelNumber;
        this.start = start;
        this.end = end;
    }

    public boolean isInBounds(int points) {
        // Both ends count: with start 100 and end 199, 100 and 199 are in and 200 is out.
        return points >= start && points <= end;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
