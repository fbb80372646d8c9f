/*
 * Builds a word-search grid by placing every level word in a straight line and filling the rest
 * with random letters. The constructor sizes the grid to fit the longest word and calls
 * placeWords, growing both sides by one after each failed call. placeWords makes repeated seeded
 * passes, preferring positions that share a matching letter with words already on the grid. The
 * results stay in the public fields columns, rows, grid and placedWords for a caller to copy.
 */
package app.game.anim.view;

import com.jalsario.words.model.fill_words.FillWord;
import com.jalsario.words.model.fill_words.FillWordGameCell;
import com.jalsario.words.model.search_fill_words.SearchFillWordsLevel;

import app.wordgame.GameDataManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FillWordsLevelGenerator {

    /**
     * Reseeded from the clock at the start of every placement pass, and then also used to pick the
     * filler letters.
     */
    public Random random;
    public int columns;
    public int rows;
    public FillWordGameCell[][] grid;
    public List<FillWord> placedWords;

    /**
     * Each entry is a column step and a row step, applied once per letter. Their order only sets
     * the order in which candidates are collected, since one is then picked at random.
     */
    public static final int[][] DIRECTIONS = new int[][]{
            new int[]{-1, 0}, //left
            new int[]{0, -1}, // top
            new int[]{0, 1},  // bottom
            new int[]{1, 0}, // right
            new int[]{-1, -1}, // top-left
            new int[]{1, -1}, // top-right
            new int[]{-1, 1}, // bottom-left
            new int[]{1, 1}}; // bottom-right

    public FillWordsLevelGenerator(SearchFillWordsLevel level, boolean limitAttempts) {
        random = new Random();
        columns = level.getColumns();
        rows = level.getRows();
        // Both sides grow to the longest word, so a 6 by 6 level containing a 9-letter word
        // becomes 9 by 9 and every word fits at least horizontally and vertically.
        for (String word : level.getWords()) {
            if (word.length() > columns) {
                columns = word.length();
            }
            if (word.length() > rows) {
                rows = word.length();
            }
        }

        boolean success = placeWords(level, limitAttempts);

        // placeWords returns false only when attempts are limited and more than 100 passes failed.
        // Each such failure grows the grid by one on both sides, 9 by 9 to 10 by 10, and tries
        // again.
        while (!success) {
            columns++;
            rows++;
            success = placeWords(level, limitAttempts);
        }

        // fill the remaining empty cells with random letters
        String alphabet = GameDataManager.getInstance().getAlphabet();
        // Only cells left empty after placement get a filler letter, so placed words are never
        // overwritten.
        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < rows; j++) {
                if (grid[i][j].getState() == FillWordGameCell.STATE_EMPTY) {
                    grid[i][j].setState(FillWordGameCell.STATE_FILLED);
                    grid[i][j].setLetter(String.valueOf(alphabet.charAt(random.nextInt(alphabet.length()))));
                }
            }
        }
    }

    /**
     * Replaces grid and placedWords on each call. It returns true once every distinct word is
     * placed. It returns false only when limitAttempts is set and more than 100 passes have
     * failed, and otherwise keeps starting new passes.
     */
    public final boolean placeWords(SearchFillWordsLevel level, boolean limitAttempts) {
        boolean success = false;

        placedWords = new ArrayList<>();
        grid = new FillWordGameCell[columns][rows];

        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < rows; j++) {
                grid[i][j] = new FillWordGameCell(i, j, null);
            }
        }
        // state 0: empty cell, state 1: cell holds a letter
        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < rows; j++) {
                grid[i][j].setState(FillWordGameCell.STATE_EMPTY);
                grid[i][j].setLetter("");
            }
        }
        placedWords.clear();

        List<String> words = level.getWords();

        final long startTime = System.currentTimeMillis();
        int totalTries = 0;
        while (true) {
            // Every pass reseeds from the current time, so a failed pass is followed by a
            // different random layout.
            final long seed = System.currentTimeMillis();
            System.err.println("seed = " + seed);
            random.setSeed(seed);

            // Per-pass state: the index cycles through the word list, the fail counter decides
            // when to relax or abandon the pass, and forceIntersect demands a crossing with
            // letters already placed.
            int failsInARow = 0;
            int index = 0;
            boolean forceIntersect = false;

            Set<String> usedWords = new HashSet<>();

            while (true) {
                // Words already placed are skipped, but the index still advances past them.
                String word = words.get(index);
                if (!usedWords.contains(word)) {
                    System.err.println("word = " + word + ", forceIntersect = " + forceIntersect);
                    boolean wordPlaced = false;
                    List<PlacementCandidate> candidates = new ArrayList<>();
                    List<PlacementCandidate> intersectCandidates = new ArrayList<>();

                    for (int i = 0; i < columns; i++) {
                        for (int j = 0; j < rows; j++) {
                            for (int dir[] : DIRECTIONS) {
                                // The offset points at the word's last cell. A 5-letter word going
                                // right from column 3 ends at column 3 + 4 = 7, which fits 8
                                // columns, while starting at column 4 would reach column 8 and be
                                // skipped.
                                int xoffset = dir[0] * word.length();
                                int yoffset = dir[1] * word.length();
                                if (xoffset != 0) {
                                    xoffset = xoffset > 0 ? xoffset - 1 : xoffset + 1;
                                }
                                if (yoffset != 0) {
                                    yoffset = yoffset > 0 ? yoffset - 1 : yoffset + 1;
                                }
                                if (i + xoffset < 0 || j + yoffset < 0 ||
                                        i + xoffset >= columns || j + yoffset >= rows) {
                                    continue;
                                }
                                boolean canBePlaced = true;
                                boolean canBeOverlapping = false;
                                // An occupied cell must hold the same letter at position k, or the
                                // position is rejected. Any such match marks the position as
                                // crossing an existing word.
                                for (int k = 0; k < word.length(); k++) {
                                    int x = i + k * dir[0];
                                    int y = j + k * dir[1];
                                    if (grid[x][y].getState() != FillWordGameCell.STATE_EMPTY) {
                                        if (grid[x][y].getLetter().charAt(0) == word.charAt(k)) {
                                            canBeOverlapping = true;
                                        } else {
                                            canBePlaced = false;
                                            break;
                                        }
                                    }
                                }
                                if (canBePlaced) {
                                    if (canBeOverlapping) {
                                        intersectCandidates.add(new PlacementCandidate(i, j, dir));
                                    } else {
                                        candidates.add(new PlacementCandidate(i, j, dir));
                                    }
                                }
                            }
                        }
                    }

                    // While forceIntersect is set, only crossing positions are allowed. The first
                    // word of a pass meets an empty grid and is always placed without this limit.
                    if (forceIntersect) {
                        candidates = intersectCandidates;
                    }

                    if (!candidates.isEmpty()) {
                        // One allowed position is chosen uniformly at random and its cells take
                        // the word's letters in order.
                        PlacementCandidate candidate = candidates.get(random.nextInt(candidates.size()));
                        List<FillWordGameCell> placedCells = new ArrayList<>();
                        for (int k = 0; k < word.length(); k++) {
                            int x = candidate.startColumn + k * candidate.direction[0];
                            int y = candidate.startRow + k * candidate.direction[1];
                            grid[x][y].setState(FillWordGameCell.STATE_FILLED);
                            grid[x][y].setLetter("" + word.charAt(k));
                            placedCells.add(grid[x][y]);
                        }
                        placedWords.add(new FillWord(word, placedCells));
                        wordPlaced = true;
                    }

                    if (wordPlaced) {
                        usedWords.add(word);
                        failsInARow = 0;
                        // After any placement the next word must cross existing letters until too
                        // many misses relax this.
                        forceIntersect = true;
                    }

                    // after too many misses allow words without intersection, later give up on this seed
                    if (usedWords.size() == new HashSet<>(words).size()) {
                        // Completion counts distinct words, so a word listed twice is placed only
                        // once.
                        success = true;
                        break;
                    } else {
                        // The counter rises on every unused word visited without completing the
                        // pass, including just after a placement, which resets it to 0 and then 1.
                        // With 5 words, more than 10 visits allow non-crossing placements, and
                        // more than 20 abandon the pass.
                        failsInARow++;
                        if (failsInARow > words.size() * 2) {
                            if (failsInARow > words.size() * 4) {
                                success = false;
                                break;
                            } else {
                                forceIntersect = false;
                            }
                        }
                    }
                }
                index++;
                if (index >= words.size()) {
                    index = 0;
                }
            }
            if (!success) {
                // A failed pass empties every cell and drops its placed words before the next pass
                // starts on the same grid size.
                for (int i = 0; i < columns; i++) {
                    for (int j = 0; j < rows; j++) {
                        grid[i][j].setState(FillWordGameCell.STATE_EMPTY);
                        grid[i][j].setLetter("'");
                    }
                }
                placedWords.clear();
            }

            totalTries++;

            // Only a limited caller gives up here. Otherwise the loop starts another pass at the
            // same size.
            if (!success && limitAttempts && totalTries > 100) {
                return false;
            }
            if (success) {
                System.err.println("duration = " + (System.currentTimeMillis() - startTime));
            } else {
                continue;
            }
            return true;
        }
    }

    /**
     * A start cell and the direction to lay the word in. The direction is the shared array from
     * DIRECTIONS.
     */
    public static class PlacementCandidate {
        public int startColumn;
        public int startRow;
        public int[] direction;

        public PlacementCandidate(int startColumn, int startRow, int[] direction) {
            this.startColumn = startColumn;
            this.startRow = startRow;
            this.direction = direction;
        }
    }
}
