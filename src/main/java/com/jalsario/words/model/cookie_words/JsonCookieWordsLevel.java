/*
 * Describes one cookie-words level: its task text, level number, grid size and the words placed on
 * it. All of these are fixed at construction and are exposed through getters only.
 */
package com.jalsario.words.model.cookie_words;

import java.util.List;

public class JsonCookieWordsLevel {

	private final int columnCount;
	private final int levelNumber;
	private final int rowCount;
	private final String task;
	private final List<JsonCookieWord> words;

	/**
	 * Arguments come in the order task, level number, columns, rows, words, with columns before
	 * rows. Passing rows first would swap the reported grid dimensions.
	 */
	public JsonCookieWordsLevel(String task, int levelNumber, int columnCount, int rowCount, List<JsonCookieWord> words) {
		this.task = task;
		this.levelNumber = levelNumber;
		this.columnCount = columnCount;
		this.rowCount = rowCount;
		this.words = words;
	}

	public int getColumnCount() {
		return columnCount;
	}

	public int getLevelNumber() {
		return levelNumber;
	}

	public int getRowCount() {
		return rowCount;
	}

	public String getTask() {
		return task;
	}

	public List<JsonCookieWord> getWords() {
		return words;
	}
}
