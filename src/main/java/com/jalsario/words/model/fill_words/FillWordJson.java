package com.jalsario.words.model.fill_words;

import d.e.e.w.b_2;

import java.util.List;

/**
 * One word's text and its cell list. The getters return the stored references.
 */
public class FillWordJson {

	@b_2("w")
	private String word;

	@b_2("c")
	private List<FillWordGameCellJson> cells;

	public List<FillWordGameCellJson> getCells() {
		return cells;
	}

	public String getWord() {
		return word;
	}

	public void setCells(List<FillWordGameCellJson> cells) {
		this.cells = cells;
	}

	public void setWord(String word) {
		this.word = word;
	}
}
