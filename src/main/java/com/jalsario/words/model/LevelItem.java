/*
 * Describes one level in a list: its game, pack and level numbers, the stars earned, the stars
 * needed to unlock it, and a skipped flag.
 */
package com.jalsario.words.model;

public class LevelItem implements ListItem {

    private int gameId;
    private int packNumber;
    private int levelNumber;
    /**
     * The constructor does not set this field, so it reads 0 until setListLevelNumber is called.
     */
    private int listLevelNumber;
    private int stars;
    private int starsToUnlock;
    private boolean skipped;

    public LevelItem(int gameId, int packNumber, int levelNumber, int stars, int starsToUnlock, boolean skipped) {
        this.gameId = gameId;
        this.packNumber = packNumber;
        this.levelNumber = levelNumber;
        this.stars = stars;
        this.starsToUnlock = starsToUnlock;
        this.skipped = skipped;
    }

    public int getGameId() {
        return gameId;
    }

    @Override
    public int getId() {
        // The id is the level number, so LevelItems from different packs or games that share a
        // level number also share an id.
        return levelNumber;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public int getListLevelNumber() {
        return listLevelNumber;
    }

    public int getPackNumber() {
        return packNumber;
    }

    public int getStars() {
        return stars;
    }

    public int getStarsToUnlock() {
        return starsToUnlock;
    }

    @Override
    public boolean isEquals(ListItem item) {
        // Matches on id alone and ignores stars and skipped. A LevelItem for level 5 matches any
        // ListItem whose getId returns 5, whatever its class.
        return this.getId() == item.getId();
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setLevelNumber(int levelNumber) {
        this.levelNumber = levelNumber;
    }

    public void setListLevelNumber(int listLevelNumber) {
        this.listLevelNumber = listLevelNumber;
    }

    public void setPackNumber(int packNumber) {
        this.packNumber = packNumber;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setStarsToUnlock(int starsToUnlock) {
        this.starsToUnlock = starsToUnlock;
    }
}
