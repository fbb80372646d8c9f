/*
 * Pairs a fill-words answer string with the grid cells that spell it. A copy constructor builds an
 * independent duplicate of the cell list.
 */
package com.jalsario.words.model.fill_words;

import java.util.ArrayList;
import java.util.List;

public class FillWord {

	private List<FillWordGameCell> cells;
	private String word;

	public FillWord(String word, List<FillWordGameCell> cells) {
		this.word = word;
		this.cells = cells;
	}

	public List<FillWordGameCell> getCells() {
		return cells;
	}

	public String getWord() {
		return word;
	}

	public void setCells(List<FillWordGameCell> cells) {
		this.cells = cells;
	}

	public void setWord(String word) {
		this.word = word;
	}

	/**
	 * Each cell is rebuilt through the cell copy constructor, so later changes to a copied cell's
	 * state, letter or rectangle leave the source word untouched. The word string itself is
	 * shared, which is harmless because strings are immutable.
	 */
	public FillWord(FillWord word) {
		this.word = word.getWord();
		cells = new ArrayList<>();
		for (FillWordGameCell cell : word.getCells()) {
			FillWordGameCell newCell = new FillWordGameCell(cell);
			cells.add(newCell);
		}
	}
}
