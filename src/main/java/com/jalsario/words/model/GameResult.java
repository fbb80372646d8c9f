/*
 * Mutable holder of a star count and a gem count; the constructor sets both and the setters can
 * change them.
 */
package com.jalsario.words.model;

public class GameResult {
    private int stars;
    private int gems;

    public GameResult(int stars, int gems) {
        this.stars = stars;
        this.gems = gems;
    }

    public int getGems() {
        return gems;
    }

    public int getStars() {
        return stars;
    }

    public void setGems(int gems) {
        this.gems = gems;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }
}
