/*
 * Models one fill-words level as a task, a level number, a columns-by-rows grid size and a list of
 * FillWord entries, built from raw values or copied from another level; the level number serves as
 * its list identity.
 */
package com.jalsario.words.model.fill_words;

import com.jalsario.words.model.ListItem;

import java.util.ArrayList;
import java.util.List;

public class JsonFillWordsLevel implements ListItem {
    private String task;
    private int levelNumber;
    private int columns;
    private int rows;

    private List<FillWord> words;

    /**
     * Stores the caller's list itself, not a copy.
     */
    public JsonFillWordsLevel(String task, int levelNumber, int columns, int rows, List<FillWord> words) {
        this.task = task;
        this.levelNumber = levelNumber;
        this.columns = columns;
        this.rows = rows;
        this.words = words;
    }

    /**
     * Fills a fresh list with a new FillWord made from each source word, so adding, removing or
     * replacing entries here leaves the source level's list untouched; a null source list throws
     * NullPointerException in the loop.
     */
    public JsonFillWordsLevel(JsonFillWordsLevel level) {
        this.task = level.getTask();
        this.levelNumber = level.getLevelNumber();
        this.columns = level.getColumns();
        this.rows = level.getRows();
        List<FillWord> list = new ArrayList<>();
        for (FillWord word : level.getWords()) {
            list.add(new FillWord(word));
        }
        this.words = list;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public void setLevelNumber(int levelNumber) {
        this.levelNumber = levelNumber;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public List<FillWord> getWords() {
        return words;
    }

    public void setWords(List<FillWord> words) {
        this.words = words;
    }

    @Override
    public int getId() {
        return levelNumber;
    }

    /**
     * Compares level numbers alone, so two levels numbered 3 match even if their words differ.
     */
    @Override
    public boolean isEquals(ListItem item) {
        return getId() == item.getId();
    }
}
