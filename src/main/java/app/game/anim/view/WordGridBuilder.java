/*
 * Places a list of words as letters in a column-major grid, then lets the letters fall. Each
 * attempt shuffles the words, flags about half of them as horizontal, and writes each word in
 * turn, making room by pushing letters up a column or pushing columns right. If one word fits
 * nowhere, the grid is cleared and the attempt fails. After a success, letters drop to the bottom
 * and gaps between columns close. The first constructor keeps a fixed size, while the second picks
 * and grows the size itself and trims empty columns and rows.
 */
package app.game.anim.view;

import android.graphics.Point;

import com.jalsario.words.model.word_stacks.Cell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class WordGridBuilder {

    /**
     * This is the caller's list itself: placeWords and the second constructor shuffle it in place,
     * so after construction it holds the last attempt's order.
     */
    public final List<String> words;
    /**
     * The second constructor does not update columns and rows after trimming, so take the final
     * size from grid.
     */
    public int columns;
    public int rows;

    /**
     * grid.get(x).get(y) is column x, row y; row rows - 1 is the bottom, where settleVertically
     * gathers letters.
     */
    public final List<List<Cell>> grid;

    public Random rnd = new Random();

    public WordGridBuilder(final List<String> words,
                                    final int columns,
                                    final int rows) {
        this.words = words;
        this.columns = columns;
        this.rows = rows;
        grid = new ArrayList<>();
        for (int i = 0; i < columns; i++) {
            final List<Cell> array = new ArrayList<>();
            for (int j = 0; j < rows; j++) {
                array.add(new Cell());
            }
            grid.add(array);
        }

        boolean success = false;

        // There is no attempt limit here; a failed attempt has already cleared the grid, so each
        // retry starts empty.
        while (!success) {
            success = placeWords();
        }

        // Vertical settling comes first because settleHorizontally judges a column by its bottom
        // cell alone, and after vertical settling that cell is empty only when the whole column
        // is.
        settleVertically();
        settleHorizontally();
    }

    // the idea of this algorithm is: delete letters when no more place available,
    // and then drop letters like in Tetris - vertically or horizontally
    public final boolean placeWords() {
        // wordsCopy is the same list as words, so the shared list is reordered, and the horizontal
        // flags below follow this new order.
        final List<String> wordsCopy = words;
        Collections.shuffle(wordsCopy, rnd);

        final List<Boolean> horizontal = new ArrayList<>();

        // Horizontal word count: 1 word gives 0 or 1, 2 words give 0 to 2, and n ≥ 3 words give
        // n/2 - 1 plus 0 to 2; for example, 7 words give 2 to 4.
        final int writeHorizontal;
        if (words.size() == 1) {
            writeHorizontal = rnd.nextInt(2);
        } else if (words.size() == 2) {
            writeHorizontal = rnd.nextInt(3);
        } else {
            writeHorizontal = words.size() / 2 - 1 + rnd.nextInt(3);
        }
        for (int i = 0; i < words.size(); i++) {
            if (i < writeHorizontal) {
                horizontal.add(true);
            } else {
                horizontal.add(false);
            }
        }
        Collections.shuffle(horizontal, rnd);

        boolean created;

        for (int i = 0; i < words.size(); i++) {
            final String word = words.get(i);
            created = false;
            if (horizontal.get(i)) {
                // For each column x the scan climbs from the bottom row, stopping at the first
                // failing row and right after a row whose start cell is empty.
                final List<Point> possibleLines = new ArrayList<>();
                for (int x = 0; x <= columns - word.length(); x++) {
                    for (int y = rows - 1; y >= 0; y--) {
                        final Cell firstCell = grid.get(x).get(y);
                        boolean canWrite = true;
                        // every covered column needs at least one free cell
                        for (int k = x; k < (x + word.length()); k++) {
                            if (countEmptyCells(k) < 1) {
                                canWrite = false;
                                break;
                            }
                        }
                        // Above the bottom row, every cell under the span must hold a letter, and
                        // at least one span cell must already hold one.
                        if (canWrite && y != rows - 1) {
                            canWrite = false;
                            for (int k = x; k < (x + word.length()); k++) {
                                if (grid.get(k).get(y + 1).getLetter() != null) {
                                    if (grid.get(k).get(y).getLetter() != null) {
                                        canWrite = true;
                                    }
                                } else {
                                    canWrite = false;
                                    break;
                                }
                            }
                        }

                        if (canWrite) {
                            possibleLines.add(new Point(x, y));
                        } else {
                            break;
                        }
                        if (firstCell.getLetter() == null) {
                            break;
                        }
                    }
                }

                if (!possibleLines.isEmpty()) {
                    final Point start = possibleLines.get(rnd.nextInt(possibleLines.size()));
                    created = true;

                    final int clearCellDistance = start.x;
                    final int row = start.y;

                    // Backward writing reverses the letter indices: for a 4-letter word, the cell
                    // at start.x gets index 3 instead of 0.
                    final boolean writeBackward = rnd.nextBoolean();
                    for (int k = start.x; k < (clearCellDistance + word.length()); k++) {
                        if (grid.get(k).get(row) != null) {
                            removeLetterAt(k, row);
                        }
                        grid.get(k).get(row).setWordLetter(word, writeBackward ? (word.length() - 1 - (k - start.x)) : (k - start.x));
                    }
                }
            } else {

                final List<Point> possibleColumns = new ArrayList<>();
                for (int x = 0; x < columns; x++) {
                    // A column holding more letters than the word has is also skipped; for
                    // example, 4 letters against a 3-letter word.
                    final boolean columnTooFilled = rows - countEmptyCells(x) > word.length();
                    final boolean lastColumnOccupied = grid.get(columns - 1).get(rows - 1).getLetter() != null;
                    final boolean columnEmpty = grid.get(x).get(rows - 1).getLetter() == null;

                    // a non-empty column can be pushed right only while the last column is still free
                    if (!(columnTooFilled || lastColumnOccupied || columnEmpty)) {
                        possibleColumns.add(new Point(x, rows - 1));
                    }
                }
                if (!possibleColumns.isEmpty()) {
                    created = true;
                    final Point start = possibleColumns.get(rnd.nextInt(possibleColumns.size()));
                    final int row = start.y;
                    final int clearRowDistance = start.x;

                    final boolean writeBackward = rnd.nextBoolean();

                    boolean isClearing = grid.get(start.x).get(start.y).getLetter() != null;

                    // From the bottom up, each row from column start.x rightward shifts one column
                    // right, overwriting the last column, and start.x is cleared; the word then
                    // fills start.x bottom-up, with index 0 at the bottom unless written backward.
                    for(int j = 0; j < rows; j++) {
                        final int fillingRow = row - j;
                        if (isClearing) {
                            for (int k = columns - 1; k > clearRowDistance; k--) {
                                grid.get(k).get(fillingRow).copyCell(grid.get(k - 1).get(fillingRow));
                            }
                            grid.get(clearRowDistance).get(fillingRow).clearWordLetter();
                        }
                        if (j < word.length()) {
                            grid.get(clearRowDistance).get(fillingRow).setWordLetter(word, writeBackward ? (word.length() - 1 - j) : j);
                        }
                    }
                }

                if (!created) {
                    // Fallback for a vertical word with no usable column: cut room inside a column
                    // that has at least as many free cells as the word is long.
                    final List<Point> croppedPlaces = new ArrayList<>();
                    for (int x = 0; x < columns; x++) {
                        for (int y = rows - 1; y >= 0; y--) {
                            final Cell cell = grid.get(x).get(y);
                            boolean canDelete = false;

                            if (countEmptyCells(x) >= word.length()) {
                                for (int i2 = 0; i2 < word.length(); i2++) {
                                    // The scan walks only the run of occupied cells from the
                                    // bottom, which is at most rows - length long, so y is never
                                    // below length - 1 and y - i2 stays at 0 or more.
                                    if (grid.get(x).get(y - i2).getLetter() != null) {
                                        canDelete = true;
                                        break;
                                    }
                                }
                            }

                            if (canDelete) {
                                croppedPlaces.add(new Point(x, y));
                            } else {
                                break;
                            }
                            if (cell.getLetter() == null) {
                                break;
                            }
                        }
                    }
                    if (!croppedPlaces.isEmpty()) {
                        created = true;
                        final Point start = croppedPlaces.get(rnd.nextInt(croppedPlaces.size()));

                        final int column = start.x;
                        final int startRow = start.y;
                        if (grid.get(column).get(startRow) != null) {
                            // Each call shifts the column above startRow up one row and clears
                            // startRow. For example, rows holding a0..a4 with startRow 4 and a
                            // 3-letter word leave a3 and a4 in rows 0 and 1, and the word then
                            // goes in rows 4, 3, 2.
                            for (int i2 = 0; i2 < word.length(); i2++) {
                                removeLetterAt(column, startRow);
                            }
                        }

                        final boolean writeBackward = rnd.nextBoolean();
                        for (int i2 = 0; i2 < word.length(); i2++) {
                            grid.get(column).get(startRow - i2).setWordLetter(word, writeBackward ? (word.length() - 1 - i2) : i2);
                        }
                    }
                }
            }
            // One unplaceable word fails the whole attempt; clearing every cell lets the next
            // attempt start from an empty grid.
            if (!created) {
                for (int ii = 0; ii < grid.size(); ii++) {
                    for (int jj = 0; jj < grid.get(ii).size(); jj++) {
                        grid.get(ii).get(jj).clearWordLetter();
                    }
                }
                return false;
            }
        }

        return true;
    }

    public final int countEmptyCells(final int x) {
        int result = 0;
        for (int y = 0; y < rows; y++) {
            if (grid.get(x).get(y).getLetter() == null) {
                result++;
            }
        }
        return result;
    }

    /**
     * Scanning left to right, once some column's bottom cell holds a letter, each empty-bottomed
     * column x followed by an occupied column x + 1 takes over x + 1's cells, and passes recurse
     * until none moves. Column 0 is never filled, so bottoms A _ B become A B _, but _ _ B stays
     * as it is.
     */
    public final void settleHorizontally() {
        boolean hasMarkedParts = false;
        boolean drop = false;
        for (int x = 1; x < grid.size() - 1; x++) {
            if (grid.get(x - 1).get(grid.get(x - 1).size() - 1).getLetter() != null) {
                drop = true;
            }
            if (drop &&
                    grid.get(x).get(grid.get(x).size() - 1).getLetter() == null &&
                    grid.get(x + 1).get(grid.get(x).size() - 1).getLetter() != null) {
                for (int row = 0; row < grid.get(x).size(); row++) {
                    grid.get(x).get(row).copyCell(grid.get(x + 1).get(row));
                    grid.get(x + 1).get(row).clearWordLetter();
                    hasMarkedParts = true;
                }
            }
        }

        if (hasMarkedParts) {
            settleHorizontally();
        }
    }

    /**
     * A letter above an empty cell moves down one row, and passes recurse until none moves, so a
     * column A _ _ (top to bottom) becomes _ _ A after two moving passes.
     */
    public final void settleVertically() {
        boolean hasMarkedParts = false;
        for (int col = 0; col < grid.size(); col++) {
            for (int row = grid.get(col).size() - 1; row > 0; row--) {
                if (grid.get(col).get(row).getLetter() != null) {
                    continue;
                }
                if (grid.get(col).get(row - 1).getLetter() != null) {
                    grid.get(col).get(row).copyCell(grid.get(col).get(row - 1));
                    grid.get(col).get(row - 1).clearWordLetter();
                    hasMarkedParts = true;
                }
            }
        }

        if (hasMarkedParts) {
            settleVertically();
        }
    }

    /**
     * Rows 1 to y of column x move one row toward row 0, overwriting row 0, and (x, y) is cleared;
     * for example, y = 2 copies row 1 into row 0 and row 2 into row 1.
     */
    public final void removeLetterAt(final int x, final int y) {
        for (int k2 = 0; k2 < y; k2++) {
            grid.get(x).get(k2).copyCell(grid.get(x).get(k2 + 1));
        }
        grid.get(x).get(y).clearWordLetter();
    }

    /**
     * Starts as a square as wide as the longest word and grows both sides by one until the area
     * exceeds the letter total; for example, four 3-letter words give 9 ≤ 12, so the grid becomes
     * 4 by 4.
     */
    public WordGridBuilder(List<String> words) {
        this.words = words;
        Collections.shuffle(this.words, rnd);
        grid = new ArrayList<>();

        columns = 1;

        int symbolsCount = 0;
        for (final String word : words) {
            if (word.length() > columns) {
                columns = word.length();
            }
            symbolsCount += word.length();
        }

        rows = columns;
        while (true) {
            if (columns * rows <= symbolsCount) {
                rows++;
                columns++;
            } else {
                break;
            }
        }

        boolean success;
        // Each size gets a fresh empty grid and up to 10 attempts; after 10 failures both sides
        // grow by one, so the loop ends only when every word fits.
        do {
            int attempts = 0;
            success = false;
            grid.clear();
            for (int i = 0; i < columns; i++) {
                final List<Cell> array = new ArrayList<>();
                for (int j = 0; j < rows; j++) {
                    array.add(new Cell());
                }
                grid.add(array);
            }

            while (!success && attempts < 10) {
                success = placeWords();
                attempts++;
            }

            if (success) {
                settleVertically();
                settleHorizontally();
            }

            if (!success) {
                columns++;
                rows++;
            }

        } while (!success);

        // Empty columns are removed from the highest index down, so a removal never shifts a
        // column that is still to be checked.
        for (int col = columns - 1; col >= 0; col--) {
            boolean needsToBeRemoved = true;
            for (int row = 0; row < rows; row++) {
                if (grid.get(col).get(row).getLetter() != null) {
                    needsToBeRemoved = false;
                    break;
                }
            }
            if (needsToBeRemoved) {
                grid.remove(col);
            }
        }

        // Fully empty rows are removed the same way; an empty word list therefore ends as an empty
        // grid, because its single 1 by 1 column is removed.
        for (int row = rows - 1; row >= 0; row--) {
            boolean needsToBeRemoved = true;
            for (int col = 0; col < grid.size(); col++) {
                if (grid.get(col).get(row).getLetter() != null) {
                    needsToBeRemoved = false;
                    break;
                }
            }
            if (needsToBeRemoved) {
                for (int col = 0; col < grid.size(); col++) {
                    grid.get(col).remove(row);
                }
            }
        }
    }
}
