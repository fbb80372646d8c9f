/*
 * Holds one knowledge-words level: a level number and two sides, each with its own task text and
 * word list. All fields are mutable. The lists are stored as passed, not copied, so changes made
 * through the caller's list reference show up here too.
 */
package com.jalsario.words.model.knowledge_words;

import java.util.List;

public class JsonKnowledgeLevel {

	private int levelNumber;
	private String leftTask;
	private String rightTask;
	private List<String> leftWords;
	private List<String> rightWords;

	/**
	 * The argument order is level number, left task, right task, left words, right words. Both
	 * task texts come before both word lists.
	 */
	public JsonKnowledgeLevel(int levelNumber, String leftTask, String rightTask, List<String> leftWords, List<String> rightWords) {
		this.levelNumber = levelNumber;
		this.leftTask = leftTask;
		this.rightTask = rightTask;
		this.leftWords = leftWords;
		this.rightWords = rightWords;
	}

	public String getLeftTask() {
		return leftTask;
	}

	public List<String> getLeftWords() {
		return leftWords;
	}

	public int getLevelNumber() {
		return levelNumber;
	}

	public String getRightTask() {
		return rightTask;
	}

	public List<String> getRightWords() {
		return rightWords;
	}

	public void setLeftTask(String leftTask) {
		this.leftTask = leftTask;
	}

	public void setLeftWords(List<String> leftWords) {
		this.leftWords = leftWords;
	}

	public void setLevelNumber(int levelNumber) {
		this.levelNumber = levelNumber;
	}

	public void setRightTask(String rightTask) {
		this.rightTask = rightTask;
	}

	public void setRightWords(List<String> rightWords) {
		this.rightWords = rightWords;
	}

}
