/*
 * Holds a level number, a task string and a word list, with getters only.
 */
package com.jalsario.words.model;

import java.util.List;

public class WordsLevel {
    private int levelNumber;
    private String task;
    private List<String> words;

    public WordsLevel(int levelNumber, String task, List<String> words) {
        this.levelNumber = levelNumber;
        this.task = task;
        // The list reference is stored as passed, so later changes the caller makes to that list
        // show through getWords.
        this.words = words;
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
}
