/*
 * Plain data holder for one player's counters, currency, flags and unlocked content, read and
 * written only through its getters and setters. No setter checks its input, so negative or
 * out-of-range counts are stored as given. Both collection fields hold whatever reference the
 * setter received, and the getters hand that same reference back, so a caller that changes the
 * returned list or map changes this user's state.
 */
package com.jalsario.words.database.model;

import java.util.List;
import java.util.Map;

public class User {

    private boolean adsRemoved;
    private int gamesStarted;
    /**
     * The casino dialog shows this value, and the failed dialog compares it with the 50-gem
     * shuffle price.
     */
    private int gems;
    private int gemsSpent;
    private int hints;
    private int hintsUsed;
    private int points;
    private int uid;
    private int uniqueWords;
    /**
     * Null until its setter runs, so readers must handle null.
     */
    private List<Integer> unlockedGameIds;
    /**
     * Also null by default; nothing checks its keys or values for duplicates.
     */
    private Map<Integer, List<Integer>> unlockedPacks;
    private boolean vip;

    public int getGamesStarted() {
        return gamesStarted;
    }

    public int getGems() {
        return gems;
    }

    public int getGemsSpent() {
        return gemsSpent;
    }

    public int getHints() {
        return hints;
    }

    public int getHintsUsed() {
        return hintsUsed;
    }

    public int getPoints() {
        return points;
    }

    public int getUid() {
        return uid;
    }

    public int getUniqueWords() {
        return uniqueWords;
    }

    public List<Integer> getUnlockedGameIds() {
        return unlockedGameIds;
    }

    public Map<Integer, List<Integer>> getUnlockedPacks() {
        return unlockedPacks;
    }

    public boolean isAdsRemoved() {
        return adsRemoved;
    }

    public boolean isVip() {
        return vip;
    }

    public void setAdsRemoved(boolean adsRemoved) {
        this.adsRemoved = adsRemoved;
    }

    public void setGamesStarted(int gamesStarted) {
        this.gamesStarted = gamesStarted;
    }

    public void setGems(int gems) {
        this.gems = gems;
    }

    public void setGemsSpent(int gemsSpent) {
        this.gemsSpent = gemsSpent;
    }

    public void setHints(int hints) {
        this.hints = hints;
    }

    public void setHintsUsed(int hintsUsed) {
        this.hintsUsed = hintsUsed;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUniqueWords(int uniqueWords) {
        this.uniqueWords = uniqueWords;
    }

    public void setUnlockedGameIds(List<Integer> unlockedGameIds) {
        this.unlockedGameIds = unlockedGameIds;
    }

    public void setUnlockedPacks(Map<Integer, List<Integer>> unlockedPacks) {
        this.unlockedPacks = unlockedPacks;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
