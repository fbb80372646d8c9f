/*
 * Holds the list of cells that spell one word of a cookie-words level. The list is mutable and can
 * be replaced.
 */
package com.jalsario.words.model.cookie_words;

import java.util.List;

public class JsonCookieWord {

	private List<CookieWordGameCell> cells;

	public JsonCookieWord(List<CookieWordGameCell> cells) {
		this.cells = cells;
	}

	public List<CookieWordGameCell> getCells() {
		return cells;
	}

	public void setCells(List<CookieWordGameCell> cells) {
		this.cells = cells;
	}
}
