/*
 * Holds one word-stacks level: its number, a task string, a plain word list and an optional image
 * file name; with no setters, no field is reassigned after construction.
 */
package com.jalsario.words.model.word_stacks;

import java.util.List;

public class WordsLevel {
    private int levelNumber;
    private String task;
    private List<String> words;
    private String imageFileName;

    /**
     * Delegates with a null image file name, so getImageFileName returns null.
     */
    public WordsLevel(int levelNumber, String task, List<String> words) {
        this(levelNumber, task, words, null);
    }

    public WordsLevel(int levelNumber, String task, List<String> words, String imageFileName) {
        this.levelNumber = levelNumber;
        this.task = task;
        this.words = words;
        this.imageFileName = imageFileName;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public String getTask() {
        return task;
    }

    public List<String> getWords() {
        return words;
    }

    public String getImageFileName() {
        return imageFileName;
    }

}
