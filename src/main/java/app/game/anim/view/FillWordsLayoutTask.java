/*
 * Rebuilds a search-fill board, generating it in the background and applying it on the UI thread.
 * doInBackground runs FillWordsLevelGenerator, and onPostExecute copies its letters and word
 * positions into the view. With resetGrid true it also recomputes grid size, cell size, paints,
 * cell rectangles and borders. With false it keeps the view's geometry and swaps only letters and
 * words. Afterwards it clears selection state, restores the highlights of words already found,
 * refreshes the layer, clears isBuilding and shows a hint.
 */
package app.game.anim.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.jalsario.words.game.view.SearchFillWordsGameView;
import com.jalsario.words.model.fill_words.FillWord;
import com.jalsario.words.model.fill_words.FillWordGameCell;
import com.jalsario.words.model.search_fill_words.SearchFillWordsLevel;

import app.wordgame.GameDataManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FillWordsLayoutTask extends AsyncTask<Void, Void, FillWordsLevelGenerator> {

    public final SearchFillWordsGameView view;
    /**
     * This flag is also passed to the generator as limitAttempts. A reset may therefore grow the
     * grid after more than 100 failed passes, while a non-reset retries at the same size until it
     * succeeds.
     */
    public final boolean resetGrid;

    public FillWordsLayoutTask(SearchFillWordsGameView view, boolean resetGrid) {
        this.view = view;
        this.resetGrid = resetGrid;
    }

    @Override
    public FillWordsLevelGenerator doInBackground(Void[] params) {
        // With resetGrid false the generator starts at the view's grid size, which an earlier reset
        // may have grown past the level's, and never grows, so it keeps matching the view's
        // existing cell arrays.
        SearchFillWordsLevel level = resetGrid ? view.level : new SearchFillWordsLevel(view.level.getLevelNumber(),
                view.level.getTask(), view.rows, view.columns, view.level.getWords());
        // The generator runs on a background thread and only reads level data. All view fields are
        // written in onPostExecute on the UI thread.
        return new FillWordsLevelGenerator(level, resetGrid);
    }

    @Override
    public void onPostExecute(FillWordsLevelGenerator generator) {
        if (resetGrid) {
            final int width = view.getWidth();
            final int height = view.getHeight();

            // The generator may return a larger grid than the level asked for, so the view takes
            // its sizes from the generator.
            view.columns = generator.columns;
            view.rows = generator.rows;
            final int maxCount = Math.max(view.columns, view.rows);
            // The cell side is boardSize divided by the larger grid side. A boardSize of 800 with 8
            // columns gives 100, so stroke width and text size are 60.
            view.cellSize = view.boardSize / maxCount;

            view.pathPaint.setStrokeWidth(view.cellSize * 0.6f);
            view.textPaint.setTextSize(view.cellSize * 0.6f);

            // The grid is centered in the view. A width of 1080 with 8 columns of 100 gives a left
            // edge of (1080 - 800) / 2 = 140.
            float left = (width - view.cellSize * view.columns) / 2f;
            float top = (height - view.cellSize * view.rows) / 2f;
            view.primaryBorderRect = new RectF(left, top,
                    left + view.cellSize * view.columns, top + view.cellSize * view.rows);

            // Both arrays are rebuilt with the same per-cell rectangles, each cell at column i and
            // row j offset by whole cell sizes from the unwidened border's corner.
            view.cells = new FillWordGameCell[view.columns][view.rows];
            view.touchableCells = new FillWordGameCell[view.columns][view.rows];

            for (int i = 0; i < view.columns; i++) {
                for (int j = 0; j < view.rows; j++) {
                    view.cells[i][j] = new FillWordGameCell(i, j,
                            new RectF(view.primaryBorderRect.left + i * view.cellSize,
                                    view.primaryBorderRect.top + j * view.cellSize,
                                    view.primaryBorderRect.left + i * view.cellSize
                                            + view.cellSize,
                                    view.primaryBorderRect.top + j * view.cellSize
                                            + view.cellSize));
                    view.touchableCells[i][j] = new FillWordGameCell(i, j,
                            new RectF(view.primaryBorderRect.left + i * view.cellSize,
                                    view.primaryBorderRect.top + j * view.cellSize,
                                    view.primaryBorderRect.left + i * view.cellSize
                                            + view.cellSize,
                                    view.primaryBorderRect.top + j * view.cellSize
                                            + view.cellSize));
                    // The touchable copy shrinks by 10% on each side. A 100-pixel cell keeps an 80
                    // by 80 central area.
                    view.touchableCells[i][j].getRect().inset(
                            view.cellSize * 0.1f, view.cellSize * 0.1f);
                }
            }
            // Borders are widened only after the cells are placed. They grow outward by 2% of
            // boardSize, and the secondary border grows another 2% vertically and moves up by 0.7%.
            view.primaryBorderRect.inset(-view.boardSize * 0.02f, -view.boardSize * 0.02f);
            view.secondaryBorderRect = new RectF(view.primaryBorderRect);
            view.secondaryBorderRect.inset(0, -view.boardSize * 0.02f);
            view.secondaryBorderRect.offset(0, -view.boardSize * 0.007f);

            // Per-cell paints are created only when the view already has a size. Each copies the
            // text size just set on textPaint and draws centered text.
            if (width > 0 && height > 0) {
                for (int i = 0; i < view.columns; i++) {
                    for (int j = 0; j < view.rows; j++) {
                        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                        p.setColor(Color.parseColor("#105d6d"));
                        p.setStyle(Paint.Style.FILL_AND_STROKE);
                        p.setTextAlign(Paint.Align.CENTER);
                        p.setTypeface(GameDataManager.getInstance().getTypeface());
                        p.setTextSize(view.textPaint.getTextSize());
                        view.cellPaints.put(view.cells[i][j], p);
                    }
                }
            }
        }

        // Selection, hints, highlight paths and the current word are cleared on every run, reset
        // or not, before the new words are applied.
        view.selectedCells.clear();
        view.hintCells.clear();
        view.pathColors.clear();
        view.currentWord = null;

        FillWordGameCell[][] grid = generator.grid;

        // Letters are copied by index over the view's columns and rows, so the generator's grid
        // must be at least that large. After a reset the two sizes are equal.
        for (int i = 0; i < view.columns; i++) {
            for (int j = 0; j < view.rows; j++) {
                view.cells[i][j].setState(grid[i][j].getState());
                view.cells[i][j].setLetter(grid[i][j].getLetter());
            }
        }

        List<FillWord> placedWords = generator.placedWords;

        view.words.clear();
        for (FillWord word : placedWords) {
            // Generator cells carry no rectangle, so each placed word is rebuilt from the view's
            // own cells at the same grid positions, which do have screen rectangles.
            List<FillWordGameCell> cells = new ArrayList<>();
            for (FillWordGameCell cell : word.getCells()) {
                cells.add(view.cells[cell.getGridX()][cell.getGridY()]);
            }
            FillWord uiWord = new FillWord(word.getWord(), cells);
            view.words.add(uiWord);
        }
        // placedWords keeps every word on the board, while words is trimmed just below to the
        // words not yet found.
        view.placedWords = new ArrayList<>(view.words);

        // words found earlier get their highlight path back and leave the list of remaining words
        for (Iterator<FillWord> iterator = view.words.iterator(); iterator.hasNext(); ) {
            FillWord word = iterator.next();
            if (view.foundWords.contains(word.getWord())) {
                // Words lie in straight lines, so one segment from the first cell's center to the
                // last cell's center covers the whole word.
                Path path = new Path();
                path.moveTo(word.getCells().get(0).getRect().centerX(),
                        word.getCells().get(0).getRect().centerY());
                path.lineTo(word.getCells().get(word.getCells().size() - 1).getRect().centerX(),
                        word.getCells().get(word.getCells().size() - 1).getRect().centerY());
                // Colors are handed out in turn and wrap around. With 4 colors, index 3 is used
                // and then reset to 0.
                view.pathColors.put(path, view.highlightColors[view.colorIndex]);
                view.colorIndex++;
                if (view.colorIndex >= view.highlightColors.length) {
                    view.colorIndex = 0;
                }
                iterator.remove();
            }
        }

        // isBuilding is cleared only after the layer is refreshed, and the hint is shown last on
        // the finished board.
        view.refreshLayer();
        view.isBuilding = false;
        view.showHint();
    }
}
