/*
 * Holds one opposite-words level: a task text, a level number and two word lists, associated and
 * opposite. As a list item its id is the level number, so two levels with the same number are
 * reported as equal items.
 */
package com.jalsario.words.model.oposite_words;

import com.jalsario.words.model.ListItem;

import java.util.List;

public class JsonOppositeLevel implements ListItem {

	private String task;
	private int levelNumber;
	private List<String> associatedWords;
	private List<String> oppositeWords;

	public JsonOppositeLevel(String task, int levelNumber, List<String> associatedWords, List<String> oppositeWords) {
		this.task = task;
		this.levelNumber = levelNumber;
		this.associatedWords = associatedWords;
		this.oppositeWords = oppositeWords;
	}

	public List<String> getAssociatedWords() {
		return associatedWords;
	}

	/**
	 * The level number doubles as the list id, so setLevelNumber also changes the id.
	 */
	@Override
	public int getId() {
		return levelNumber;
	}

	public int getLevelNumber() {
		return levelNumber;
	}

	public List<String> getOppositeWords() {
		return oppositeWords;
	}

	public String getTask() {
		return task;
	}

	/**
	 * Only ids are compared, so any ListItem with the same id counts as equal, even one of another
	 * type. A null item throws.
	 */
	@Override
	public boolean isEquals(ListItem item) {
		return getId() == item.getId();
	}

	public void setAssociatedWords(List<String> associatedWords) {
		this.associatedWords = associatedWords;
	}

	public void setLevelNumber(int levelNumber) {
		this.levelNumber = levelNumber;
	}

	public void setOppositeWords(List<String> oppositeWords) {
		this.oppositeWords = oppositeWords;
	}

	public void setTask(String task) {
		this.task = task;
	}
}
