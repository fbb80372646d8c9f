/*
 * Describes a pack of levels in a list: an id, a name, unlock terms, two drawable ids read from a
 * typed array, and progress counters. The constructor resolves the drawables once, through the
 * application instance's resources. The gem and level counters start at 0 and are filled in
 * afterwards through their setters.
 */
package com.jalsario.words.model;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;

import app.wordgame.WordApp;

public class Pack implements ListItem {

    private int id;
    private int name;
    private int background;
    private int progressDrawable;
    private int starsToUnlock;
    private int unlockPrice;
    private int currentGems;
    private int totalGems;
    private int levelsProgress;
    private int totalLevels;

    @SuppressLint("ResourceType")
    public Pack(int id, int name, int starsToUnlock, int images, int unlockPrice) {
        this.id = id;
        this.name = name;
        this.starsToUnlock = starsToUnlock;
        this.unlockPrice = unlockPrice;

        TypedArray array = WordApp.instance.getResources().obtainTypedArray(images);
        // With an empty array, background and progressDrawable stay 0. Otherwise slot 0 is the
        // background and slot 1 the progress drawable, and a slot with no resource gives 0.
        if (array.length() > 0) {
            this.background = array.getResourceId(0, 0);
            this.progressDrawable = array.getResourceId(1, 0);
        }
        // Recycle only after both reads, because a recycled TypedArray must not be used again.
        array.recycle();
    }

    public int getBackground() {
        return background;
    }

    public int getCurrentGems() {
        return currentGems;
    }

    @Override
    public int getId() {
        return id;
    }

    public int getLevelsProgress() {
        return levelsProgress;
    }

    public int getName() {
        return name;
    }

    public int getProgressDrawable() {
        return progressDrawable;
    }

    public int getStarsToUnlock() {
        return starsToUnlock;
    }

    public int getTotalGems() {
        return totalGems;
    }

    public int getTotalLevels() {
        return totalLevels;
    }

    public int getUnlockPrice() {
        return unlockPrice;
    }

    @Override
    public boolean isEquals(ListItem item) {
        // Matches by id alone and ignores counters and drawables, so a Pack with id 3 matches any
        // ListItem that reports id 3.
        return this.id == item.getId();
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setCurrentGems(int currentGems) {
        this.currentGems = currentGems;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevelsProgress(int levelsProgress) {
        this.levelsProgress = levelsProgress;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setProgressDrawable(int progressDrawable) {
        this.progressDrawable = progressDrawable;
    }

    public void setStarsToUnlock(int starsToUnlock) {
        this.starsToUnlock = starsToUnlock;
    }

    public void setTotalGems(int totalGems) {
        this.totalGems = totalGems;
    }

    public void setTotalLevels(int totalLevels) {
        this.totalLevels = totalLevels;
    }

    public void setUnlockPrice(int unlockPrice) {
        this.unlockPrice = unlockPrice;
    }
}
