/*
 * Gson-mapped form of one fill-words answer. The word is read from the JSON key "w" and its cell
 * list from "c".
 */
package com.jalsario.words.model.fill_words;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FillWordJson {

	@SerializedName("w")
	private String word;

	@SerializedName("c")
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
