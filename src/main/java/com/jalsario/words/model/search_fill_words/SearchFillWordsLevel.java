/*
 * Immutable level description: number, task text, grid rows and columns, and the word list. The
 * list is stored as given, so changes the caller makes to it show through getWords.
 */
package com.jalsario.words.model.search_fill_words;

import java.util.List;

/**
 * A search level as read from search_fill_words: its task, grid size and the words to place.
 */
public class SearchFillWordsLevel {
    private final int levelNumber;
    private final String task;
    private final int rows;
    private final int columns;
    private final List<String> words;

    /**
     * No argument is checked; a null task or word list is kept and returned as null.
     */
    public SearchFillWordsLevel(int levelNumber, String task, int rows, int columns, List<String> words) {
        this.levelNumber = levelNumber;
        this.task = task;
        this.rows = rows;
        this.columns = columns;
        this.words = words;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public String getTask() {
        return task;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public List<String> getWords() {
        return words;
    }
}
