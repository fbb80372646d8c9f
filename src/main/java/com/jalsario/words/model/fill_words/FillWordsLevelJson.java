/*
 * Gson-mapped form of a fill-words level that uses single-letter JSON keys for the level number,
 * grid columns and rows, task text and word list. Gson fills these fields by reflection through
 * the annotations, independent of the setters.
 */
package com.jalsario.words.model.fill_words;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FillWordsLevelJson {

	@SerializedName("n")
	private int levelNumber;

	/**
	 * Here the key "c" holds the column count, whereas in each word object the same key holds the
	 * cell list.
	 */
	@SerializedName("c")
	private int columns;

	@SerializedName("r")
	private int rows;

	@SerializedName("t")
	private String task;

	@SerializedName("w")
	private List<FillWordJson> words;

	public int getColumns() {
		return columns;
	}

	public int getLevelNumber() {
		return levelNumber;
	}

	public int getRows() {
		return rows;
	}

	public String getTask() {
		return task;
	}

	public List<FillWordJson> getWords() {
		return words;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public void setLevelNumber(int levelNumber) {
		this.levelNumber = levelNumber;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setTask(String task) {
		this.task = task;
	}

	public void setWords(List<FillWordJson> words) {
		this.words = words;
	}
}
