/*
 * Immutable word trip level loaded from JSON, used as a list item identified by its level number
 * and written out in two comma-separated line formats.
 */
package com.jalsario.words.model.word_trip;

import com.jalsario.words.model.ListItem;

import java.util.List;

public class JsonWordTripLevel implements ListItem {

    private final int pack;
    private final int levelNumber;
    private final List<String> levelWords;
    private final String task;

    public JsonWordTripLevel(int pack, int levelNumber, String task, List<String> levelWords) {
        this.pack = pack;
        this.levelNumber = levelNumber;
        this.task = task;
        this.levelWords = levelWords;
    }

    @Override
    public int getId() {
        return levelNumber;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public List<String> getLevelWords() {
        return levelWords;
    }

    public int getPack() {
        return pack;
    }

    public String getTask() {
        return task;
    }

    @Override
    public boolean isEquals(ListItem item) {
        // Compares level numbers only, so levels in different packs with the same number count as
        // equal.
        return getId() == item.getId();
    }

    public String toJourneyLevelString() {
        StringBuilder levelWordsString = new StringBuilder();
        for (String word: levelWords) {
            levelWordsString.append(word);
            levelWordsString.append(",");
        }
        // Drops the trailing comma; this needs at least one word, since an empty list leaves the
        // builder empty and deleteCharAt(-1) throws.
        levelWordsString.deleteCharAt(levelWordsString.length() - 1);

        // Task "T" with words [a, b] gives "T,a,b".
        return task + "," + levelWordsString.toString();
    }

    public String toSmartWordsLevelString() {
        StringBuilder levelWordsString = new StringBuilder();
        for (String word: levelWords) {
            levelWordsString.append(word);
            levelWordsString.append(",");
        }
        levelWordsString.deleteCharAt(levelWordsString.length() - 1);

        // Same as the journey format with the pack in front, e.g. pack 3 gives "3,T,a,b".
        return pack + "," + task + "," + levelWordsString.toString();
    }
}
