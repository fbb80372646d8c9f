/*
 * Extends WordGridAsyncTask, so the grid is built in its doInBackground and applied to a
 * WordStackView here, on the UI thread. First, the new cells take over the old cells' rectangles.
 * Next, each new word cell gets a move animation from the first old word cell with the same
 * letter. Only then are the new cells swapped into the view's grid, because the offsets need the
 * old and new rectangles side by side.
 */
package app.game.anim.view;

import android.util.Pair;

import com.jalsario.words.model.word_stacks.Cell;

import java.util.List;

public class WordGridApplyTask extends WordGridAsyncTask {

    public final WordStackView view;
    public final int rows;
    public final int cols;

    public WordGridApplyTask(final WordStackView view, final int rows, final int cols) {
        this.view = view;
        this.rows = rows;
        this.cols = cols;
    }

    @Override
    public void onPostExecute(final Pair<List<String>, List<List<Cell>>> result) {
        final List<List<Cell>> grid = result.second;

        // Old cells lose their hint flag, and each new cell copies the rectangle of the old cell
        // at the same indices; both grids must be at least rows by cols.
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                view.grid.get(row).get(col).setHint(false);
                grid.get(row).get(col).getRect().set(view.grid.get(row).get(col).getRect());
            }
        }

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                final Cell cell = grid.get(row).get(col);
                if (cell.getWord() != null) {
                    final int oldRows = view.grid.size();
                    final int oldCols = view.grid.get(0).size();
                    // move the first old cell with the same letter to the new cell's place
                    search:
                    for (int oldRow = 0; oldRow < oldRows; oldRow++) {
                        for (int oldCol = 0; oldCol < oldCols; oldCol++) {
                            final Cell oldCell = view.grid.get(oldRow).get(oldCol);
                            // The first old word cell in outer-then-inner scan order with an equal
                            // letter is used, and it is cleared at once.
                            if (oldCell.getWord() != null && oldCell.getLetter().equals(cell.getLetter())) {
                                oldCell.clearWordLetter();
                                final WordStackView.CellAnimation anim = new WordStackView.CellAnimation();
                                anim.startTime = System.currentTimeMillis();
                                anim.duration = 600L;
                                // The offset is the new position minus the old one; for example,
                                // an old cell at left 40 matched to a new cell at left 120 gives
                                // offsetX 80, and the animation is keyed by the new cell.
                                anim.offsetX = cell.getRect().left - oldCell.getRect().left;
                                anim.offsetY = cell.getRect().top - oldCell.getRect().top;
                                view.fallAnimations.put(cell, anim);
                                break search;
                            }
                        }
                    }
                }
            }
        }

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                view.grid.get(row).set(col, grid.get(row).get(col));
            }
        }

        view.words.clear();
        view.words.addAll(result.first);

        view.refresh();
        view.showHintPath();
        // Cleared last, after the words, the grid and the hint path are all updated.
        view.regenerating = false;
    }
}
