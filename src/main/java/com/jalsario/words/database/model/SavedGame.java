/*
 * Mutable record of one saved level result. The constructor fixes game, pack and level, which have
 * no setters and so stay the row's identity. Stars, gems and the skipped flag can be updated later
 * on the same object.
 */
package com.jalsario.words.database.model;

/**
 * One row of the SavedGame table: the result of one level of one pack of one game.
 */
public class SavedGame {
    private int uid;
    private int gameId;
    private int packNumber;
    private int levelNumber;
    private int stars;
    private int gems;
    private boolean skipped;

    /**
     * uid is not a parameter, so a new object has uid 0 until setUid assigns one.
     */
    public SavedGame(int gameId, int packNumber, int levelNumber, int stars, int gems, boolean skipped) {
        this.gameId = gameId;
        this.packNumber = packNumber;
        this.levelNumber = levelNumber;
        this.stars = stars;
        this.gems = gems;
        this.skipped = skipped;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getGameId() {
        return gameId;
    }

    public int getPackNumber() {
        return packNumber;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getGems() {
        return gems;
    }

    public void setGems(int gems) {
        this.gems = gems;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }
}
