package com.jalsario.words.model.fill_words;

import d.e.e.w.b_2;

import java.util.List;

/**
 * Level number, grid size, task text and word list. Until they are set, ints stay 0 and references
 * stay null.
 */
public class FillWordsLevelJson {

	@b_2("n")
	private int levelNumber;

	@b_2("c")
	private int columns;

	@b_2("r")
	private int rows;

	@b_2("t")
	private String task;

	@b_2("w")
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
