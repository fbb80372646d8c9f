/*
 * Gson model for one letter cell; the short JSON key "l" maps to letter, and with no setters the
 * fields are filled only by deserialization.
 */
package com.jalsario.words.model.fill_words;

import com.google.gson.annotations.SerializedName;

/**
 * One cell of a fill-words word as stored in the level JSON: its grid position and letter.
 */
public class FillWordGameCellJson {

	@SerializedName("x")
	private int x;

	@SerializedName("y")
	private int y;

	@SerializedName("l")
	private String letter;

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public String getLetter() {
		return letter;
	}
}
