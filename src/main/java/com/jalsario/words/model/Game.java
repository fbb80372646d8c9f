/*
 * Holds one game's settings and looks: the ids and unlock terms passed in, a color parsed from
 * text, and seven drawable resource ids read from a typed array resource at construction. The
 * constructor resolves everything once, through the application instance's resources. After that,
 * the getters just return stored ints and never touch resources again. Setters let callers replace
 * most values later, but color, unlockedStatisticIcon and lockedStatisticIcon have no setter and
 * keep what the constructor set.
 */
package com.jalsario.words.model;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Pair;

import app.wordgame.WordApp;

public class Game {
    private int id;
    private int name;
    private int background;
    private int mainProgressDrawable;
    private int unlockLevel;
    private int unlockPrice;
    private boolean timeUnlock;
    private int color;
    private int plate;
    private int preview;
    private int progressDrawable;
    private int unlockedStatisticIcon;
    private int lockedStatisticIcon;
    /**
     * The pair is shared by reference with the caller, and setCurrentProgress replaces the whole
     * pair rather than one of its values.
     */
    private Pair<Integer, Integer> currentProgress;

    @SuppressLint("ResourceType")
    public Game(int id, int name, String colorValue, int imagesArray, Pair<Integer, Integer> currentProgress,
                int unlockLevel, int unlockPrice, boolean timeUnlock) {
        this.id = id;
        this.name = name;
        this.currentProgress = currentProgress;
        this.unlockLevel = unlockLevel;
        this.unlockPrice = unlockPrice;
        this.timeUnlock = timeUnlock;

        // Color.parseColor throws IllegalArgumentException when colorValue is not a recognized
        // color string, so a bad value fails construction before any resource is read.
        this.color = Color.parseColor(colorValue);

        TypedArray images = WordApp.instance.getResources().obtainTypedArray(imagesArray);

        // With an empty array, every drawable field stays 0. Otherwise slots 0 to 6 map in order
        // to background, main progress drawable, plate, preview, progress drawable, unlocked icon
        // and locked icon, and a slot holding no resource yields the default 0.
        if (images.length() > 0) {
            this.background = images.getResourceId(0, 0);
            this.mainProgressDrawable = images.getResourceId(1, 0);
            this.plate = images.getResourceId(2, 0);
            this.preview = images.getResourceId(3, 0);
            this.progressDrawable = images.getResourceId(4, 0);
            this.unlockedStatisticIcon = images.getResourceId(5, 0);
            this.lockedStatisticIcon = images.getResourceId(6, 0);
        }
        // Recycling hands the array back to the system, so it has to come after the last
        // getResourceId call.
        images.recycle();
    }

    public int getBackground() {
        return background;
    }

    public int getColor() {
        return color;
    }

    public Pair<Integer, Integer> getCurrentProgress() {
        return currentProgress;
    }

    public int getId() {
        return id;
    }

    public int getLockedStatisticIcon() {
        return lockedStatisticIcon;
    }

    public int getMainProgressDrawable() {
        return mainProgressDrawable;
    }

    public int getName() {
        return name;
    }

    public int getPlate() {
        return plate;
    }

    public int getPreview() {
        return preview;
    }

    public int getProgressDrawable() {
        return progressDrawable;
    }

    public int getUnlockLevel() {
        return unlockLevel;
    }

    public int getUnlockPrice() {
        return unlockPrice;
    }

    public int getUnlockedStatisticIcon() {
        return unlockedStatisticIcon;
    }

    public boolean isTimeUnlock() {
        return timeUnlock;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setCurrentProgress(Pair<Integer, Integer> currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMainProgressDrawable(int mainProgressDrawable) {
        this.mainProgressDrawable = mainProgressDrawable;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setPlate(int plate) {
        this.plate = plate;
    }

    public void setPreview(int preview) {
        this.preview = preview;
    }

    public void setProgressDrawable(int progressDrawable) {
        this.progressDrawable = progressDrawable;
    }

    public void setTimeUnlock(boolean timeUnlock) {
        this.timeUnlock = timeUnlock;
    }

    public void setUnlockLevel(int unlockLevel) {
        this.unlockLevel = unlockLevel;
    }

    public void setUnlockPrice(int unlockPrice) {
        this.unlockPrice = unlockPrice;
    }
}
