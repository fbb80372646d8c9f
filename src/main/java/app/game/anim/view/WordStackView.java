/*
 * Draws a grid of letter tiles, lets the player drag a straight run of them to spell a word, and
 * removes found words so letters fall and columns close gaps. The outer grid list runs left to
 * right on screen and each inner list top to bottom. Touch, hint and settle code store start times
 * in per-cell maps, and onDraw reads those maps to animate tiles and prunes entries that have
 * expired. After a word goes, settleVertically runs before settleHorizontally. An empty board then
 * finishes the level, and a board with no findable word flags a regenerate that
 * onAnimationsFinished starts once every map is empty.
 */
package app.game.anim.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.game.view.AnimateWordView;
import com.jalsario.words.model.word_stacks.Cell;

import app.wordgame.GameDataManager;
import app.game.anim.WordGameListener;
import app.promo.SoundManager;
import app.promo.WordDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the grid, cell rects and animation state for one board; the touch, hint and settle methods
 * all change the same Cell objects that the caller passed in.
 */
public class WordStackView extends View {
    /**
     * Cells of the current drag in the order they were reached; a LinkedHashSet keeps that order
     * for building the word and ignores the many repeated hits that ACTION_MOVE sampling makes on
     * one cell.
     */
    public final Set<Cell> selectedCells = new LinkedHashSet<>();

    /**
     * Words still to find, held as a private copy of the constructor's list; a found word is
     * removed from it, and the hint and hint-path searches walk it from the last entry back.
     */
    public List<String> words;
    /**
     * Shared with the caller, not copied, so settling and clearing change these cells in place.
     * grid.get(i) is screen column i and grid.get(i).get(j) is row j counted from the top; code
     * that reads grid.get(0).size() assumes every inner list has that length.
     */
    public List<List<Cell>> grid;

    /**
     * Cast to BaseGameActivity for the tutorial hand and the level end, so it must be one whenever
     * those paths run.
     */
    public WordGameListener host;
    public WordListener listener;

    /**
     * One Paint for bitmaps and text; its text size is reset before each letter is drawn because
     * the animations scale it.
     */
    public final Paint paint;
    /**
     * Refilled by getFontMetrics(fontMetrics) after each text-size change, so the half-ascent
     * offset matches the current size without a new allocation.
     */
    public final Paint.FontMetrics fontMetrics;

    /**
     * Last measured size; onDraw recomputes the cell rects only when the view size differs from
     * these.
     */
    public int cachedWidth;
    public int cachedHeight;

    public Bitmap cellBitmap;
    public Bitmap selectedBitmap;
    /**
     * Background for cells whose hint flag is set, unless the cell is also selected.
     */
    public Bitmap hintBitmap;
    /**
     * Word that showHintPath last pointed at; set to null when the player finds a word by
     * dragging.
     */
    public String hintWord;
    /**
     * Word whose letters showHint last marked; when showHint moves on to another word it first
     * clears every hint flag.
     */
    public String lastHintWord;
    /**
     * Height in pixels, from getDimension, that is reserved when the cell size is fitted to the
     * view height.
     */
    public final float bottomInset;

    /**
     * Base letter size, 0.7 of the cell size computed in onDraw; zero until the first layout.
     */
    public float textSize;

    /**
     * Where the current drag began; while it is null, ACTION_MOVE and ACTION_UP ignore the
     * gesture.
     */
    public PointF touchStart;
    /**
     * Axis chosen by the latest ACTION_MOVE; ACTION_UP uses it to pick the direction of the
     * wrong-word nudge.
     */
    public boolean horizontal;
    public boolean hintEnabled;
    /**
     * Set when no remaining word can be found; onAnimationsFinished turns it into regenerating
     * once every animation map is empty.
     */
    public boolean needsRegenerate;
    /**
     * True while WordGridApplyTask is started from here; touches and hints are ignored while it is
     * set.
     */
    public boolean regenerating;
    /**
     * onDraw lays out the rects but draws no tiles until this is set.
     */
    public boolean canDraw;

    // start times of the per-cell animations
    public Map<Cell, Long> pressAt = new HashMap<>();
    public Map<Cell, Long> pulseAt = new HashMap<>();
    public Map<Cell, Long> wrongHorizontalAt = new HashMap<>();
    /**
     * Gets the cells of a rejected word when the drag was vertical, as wrongHorizontalAt does for
     * horizontal drags.
     */
    public Map<Cell, Long> wrongVerticalAt = new HashMap<>();
    /**
     * Cells whose letters were removed; onDraw shrinks the tile for 200 ms and then clears the
     * cell.
     */
    public Map<Cell, Long> fadeAt = new HashMap<>();
    /**
     * Cells of a word that WordDictionary rated 2; onDraw rocks them for 600 ms.
     */
    public Map<Cell, Long> shakeAt = new HashMap<>();

    /**
     * Keyed by the cell a letter moved into; when the letter moves again its entry moves to the
     * new cell, so one letter never has two entries.
     */
    public Map<Cell, CellAnimation> fallAnimations = new HashMap<>();

    /**
     * Callbacks to the host screen; onSelectionChanged receives the letters under the drag, or
     * null when a drag ends.
     */
    public interface WordListener {
        /**
         * Each LetterCell carries a letter, the text size and the drawn position, captured before
         * the cells are cleared, so a follow-up animation can start where the tiles were.
         */
        void onWordFound(String word, List<AnimateWordView.LetterCell> letterCells);

        void onBonusWord(String word, List<AnimateWordView.LetterCell> letterCells);

        void onSelectionChanged(String word);
    }

    /**
     * Slide from a letter's old spot to its new one: the offsets hold new position minus old, and
     * onDraw shifts the letter back by the offset times the fraction of duration still left.
     */
    public static class CellAnimation {
        public float offsetX;
        public float offsetY;
        public long startTime;
        public long duration;
    }

    /**
     * Decodes the three tile bitmaps and reads bottomInset once, then takes the grid and a copy of
     * the word list from gridWithWords; the cell rects stay unset until the first onDraw.
     */
    public WordStackView(Context context, Pair<List<String>, List<List<Cell>>> gridWithWords, int cellBgDrawable,
                         int cellSelectedDrawable, int bottomInsetDimenRes, WordGameListener host, WordListener listener,
                          boolean hintEnabled) {
        super(context);

        this.host = host;
        this.listener = listener;
        this.hintEnabled = hintEnabled;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(GameDataManager.getInstance().getTypeface());
        paint.setColor(Color.WHITE);

        fontMetrics = paint.getFontMetrics();

        cellBitmap = BitmapFactory.decodeResource(getResources(), cellBgDrawable);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), cellSelectedDrawable);
        hintBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hint_word_bg);
        bottomInset = getResources().getDimension(bottomInsetDimenRes);

        grid = gridWithWords.second;
        words = new ArrayList<>(gridWithWords.first);
    }

    /**
     * Replaces everything in the container with one new board that fills it, and returns that
     * board.
     */
    public static WordStackView attachTo(FrameLayout container, Pair<List<String>, List<List<Cell>>> gridWithWords,
                                  int cellBgDrawable, int cellSelectedDrawable, int bottomInsetDimenRes,
                                  WordGameListener host, WordListener listener, boolean hintEnabled) {
        container.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        WordStackView view = new WordStackView(container.getContext(), gridWithWords, cellBgDrawable, cellSelectedDrawable,
                bottomInsetDimenRes, host, listener, hintEnabled);
        container.addView(view, params);
        return view;
    }

    /**
     * True when no cell still has a word; it checks getWord, not getLetter. A grid with no lists
     * counts as empty.
     */
    public final boolean isBoardEmpty() {
        for (int i = 0; i < grid.size(); i++) {
            for (int j = 0; j < grid.get(i).size(); j++) {
                if (grid.get(i).get(j).getWord() != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the first cell in scan order whose rect holds the point, or null if that cell lacks
     * a letter or a word. Rects overlap their right and lower neighbours, so a point in an overlap
     * goes to the lower index, and an empty cell there gives null even when the neighbour has a
     * letter.
     */
    public final Cell findCellAt(float x, float y) {
        for (int i = 0; i < grid.size(); i++) {
            for (int j = 0; j < grid.get(i).size(); j++) {
                Cell cell = grid.get(i).get(j);
                if (cell.getRect().contains(x, y)) {
                    return cell.getLetter() != null && cell.getWord() != null ? cell : null;
                }
            }
        }
        return null;
    }

    /**
     * Builds one string per outer list and one per inner position, writing a space for each empty
     * cell so no match can span a gap, and reports whether a remaining word appears in any of them
     * forwards or backwards. Example: the word TAC matches the string CAT through its reverse,
     * while CAT does not match CA T. With no words left, or no match, the result is false.
     */
    public final boolean hasRemainingWordOnBoard() {
        // A set, because identical strings need checking only once; for this test it does not
        // matter which axis a string came from.
        Set<String> allLines = new HashSet<>();

        for (int i = 0; i < grid.size(); i++) {
            StringBuilder rowLine = new StringBuilder();
            for (int j = 0; j < grid.get(i).size(); j++) {
                Cell cell = grid.get(i).get(j);
                if (cell.getLetter() == null) {
                    rowLine.append(" ");
                } else {
                    rowLine.append(cell.getLetter());
                }
            }
            allLines.add(rowLine.toString());
        }

        // Uses the first inner list's length for every outer list, so the grid must be
        // rectangular.
        for (int j = 0; j < grid.get(0).size(); j++) {
            StringBuilder colLine = new StringBuilder();
            for (int i = 0; i < grid.size(); i++) {
                Cell cell = grid.get(i).get(j);
                if (cell.getLetter() == null) {
                    colLine.append(" ");
                } else {
                    colLine.append(cell.getLetter());
                }
            }
            allLines.add(colLine.toString());
        }

        // Reversing the word rather than each line finds words read right to left or bottom to
        // top, which is what a drag in the negative direction selects.
        for (String word : words) {
            String reversedWord = new StringBuilder(word).reverse().toString();

            for (String line : allLines) {
                if (line.contains(word) || line.contains(reversedWord)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Moves the letters of the next outer list into an outer list whose last cell is empty, so on
     * screen whole columns slide toward the lower outer index. This relies on settleVertically
     * having run first, because only then does an empty last cell mean the whole list is empty.
     * Index 0 and the last index are never targets, and a target is filled only once some earlier
     * list has a letter in its last cell. The method repeats until a pass moves nothing.
     */
    public final void settleHorizontally() {
        // One-element array used as a plain flag for whether this pass moved any letter.
        final boolean[] fell = {false};
        // stays set once a previous column has a letter in its last cell
        boolean dropped = false;
        // i covers only the possible targets; the last index can only give letters.
        for (int i = 1; i < grid.size() - 1; ++i) {
            if (grid.get(i - 1).get(grid.get(i - 1).size() - 1).getLetter() != null) {
                dropped = true;
            }
            // The source's last cell is read at the target's last index, which is the same place
            // when the lists are equally long. Example with last-cell letters A _ B C: i=1 moves
            // column 2 into column 1, giving A B _ C, and i=2 then moves column 3 into column 2,
            // giving A B C _.
            if (dropped && grid.get(i).get(grid.get(i).size() - 1).getLetter() == null
                    && grid.get(i + 1).get(grid.get(i).size() - 1).getLetter() != null) {
                // Copies every letter of the source list, not just its last cell, so a whole
                // column shifts as one.
                for (int j = 0; j < grid.get(i).size(); ++j) {
                    if (grid.get(i + 1).get(j).getLetter() != null) {
                        grid.get(i).get(j).copyCell(grid.get(i + 1).get(j));
                        grid.get(i + 1).get(j).clearWordLetter();

                        // Same carry-over as in settleVertically: offsets add up and startTime is
                        // kept, so a letter moved twice finishes on the first schedule.
                        CellAnimation animation = fallAnimations.get(grid.get(i + 1).get(j));
                        if (animation == null) {
                            animation = new CellAnimation();
                            animation.startTime = System.currentTimeMillis();
                            animation.duration = 200;
                        } else {
                            fallAnimations.remove(grid.get(i + 1).get(j));
                        }

                        // Target left minus source left is minus one cell, so onDraw starts the
                        // letter one cell to the right and slides it left. Example with 100 px
                        // cells: offsetX becomes -100, and the first frame draws the letter at its
                        // left edge plus 100.
                        animation.offsetX += grid.get(i).get(j).getRect().left - grid.get(i + 1).get(j).getRect().left;

                        fallAnimations.put(grid.get(i).get(j), animation);

                        // Clears other effects on the target because onDraw's else-if chain checks
                        // press, shake, pulse and the nudges before the fall, and any of them
                        // would hide the slide.
                        fadeAt.remove(grid.get(i).get(j));
                        pressAt.remove(grid.get(i).get(j));
                        pulseAt.remove(grid.get(i).get(j));
                        wrongHorizontalAt.remove(grid.get(i).get(j));
                        wrongVerticalAt.remove(grid.get(i).get(j));
                        shakeAt.remove(grid.get(i).get(j));

                        fell[0] = true;
                    }
                }
            }
        }
        // A second pass is needed when a gap only becomes fillable after a later move: A _ _ B
        // first becomes A _ B _, then A B _ _.
        if (fell[0]) {
            settleHorizontally();
        }
    }

    /**
     * Gravity along the inner index: a letter moves into an empty cell at the next higher inner
     * index, which onDraw places one cell lower, so letters settle at the bottom of each column.
     * The method repeats until a pass moves nothing. Both callers run it before
     * settleHorizontally, and that order is required.
     */
    public final void settleVertically() {
        // Whether this pass moved any letter; a pass that moves nothing ends the recursion.
        boolean shifted = false;
        for (int i = 0; i < grid.size(); ++i) {
            // Scanning from the bottom up moves a whole stack of letters above a single gap down
            // one cell in one pass, while a letter above several gaps moves one cell per pass.
            for (int j = grid.get(i).size() - 1; j > 0; --j) {
                if (grid.get(i).get(j).getLetter() == null && grid.get(i).get(j - 1).getLetter() != null) {
                    grid.get(i).get(j).copyCell(grid.get(i).get(j - 1));
                    grid.get(i).get(j - 1).clearWordLetter();

                    CellAnimation animation = fallAnimations.get(grid.get(i).get(j - 1));
                    if (animation == null) {
                        animation = new CellAnimation();
                        animation.startTime = System.currentTimeMillis();
                        animation.duration = 200;
                    } else {
                        fallAnimations.remove(grid.get(i).get(j - 1));
                    }

                    // Target top minus source top is one cell height, and the offsets add up
                    // across passes. Example: a letter falling two 100 px cells gets offsetY 100
                    // and then 200, keeps its first startTime, and slides the full 200 px within
                    // one 200 ms run.
                    animation.offsetY += grid.get(i).get(j).getRect().top - grid.get(i).get(j - 1).getRect().top;

                    fallAnimations.put(grid.get(i).get(j), animation);

                    // Same reason as in settleHorizontally: a stale effect would win over the fall
                    // in onDraw's else-if chain.
                    fadeAt.remove(grid.get(i).get(j));
                    pressAt.remove(grid.get(i).get(j));
                    pulseAt.remove(grid.get(i).get(j));
                    wrongHorizontalAt.remove(grid.get(i).get(j));
                    wrongVerticalAt.remove(grid.get(i).get(j));
                    shakeAt.remove(grid.get(i).get(j));

                    shifted = true;
                }
            }
        }
        if (shifted) {
            settleVertically();
        }
    }

    /**
     * Drops any view layer before invalidating, so frames drawn while animating use no layer;
     * onAnimationsFinished sets a software layer again once every animation has ended.
     */
    public final void refresh() {
        if (getLayerType() != LAYER_TYPE_NONE) {
            setLayerType(LAYER_TYPE_NONE, null);
        }
        invalidate();
    }

    /**
     * Flags a regenerate and redraws, returning false if one is already flagged or running, so
     * repeated calls start at most one; the task itself starts in onAnimationsFinished.
     */
    public boolean requestRegenerate() {
        if (needsRegenerate || regenerating) {
            return false;
        }
        needsRegenerate = true;
        refresh();
        return true;
    }

    /**
     * Picks a word, searching from the end of words, for which one cell has position 0 and another
     * a higher position, then asks the host to move the tutorial hand from the center of the first
     * cell to the center of the cell with the highest position. onDraw posts it after setting the
     * rects, so the centers are valid when it runs.
     */
    public final void showHintPath() {
        if (!hintEnabled) {
            return;
        }

        Cell first = null;
        Cell last = null;
        for (int i = words.size() - 1; i >= 0; i--) {
            String word = words.get(i);
            for (int x = 0; x < grid.size(); x++) {
                for (int y = 0; y < grid.get(x).size(); y++) {
                    Cell cell = grid.get(x).get(y);
                    if (cell.getWord() != null && cell.getWord().equals(word)) {
                        // Position 0 marks the start cell; among the other cells, the highest
                        // position becomes the end point.
                        if (cell.getPosition() == 0) {
                            first = cell;
                        } else if (last == null || cell.getPosition() > last.getPosition()) {
                            last = cell;
                        }
                    }
                }
            }
            if (first != null && last != null) {
                hintWord = word;
                break;
            }
        }
        if (hintWord != null && first != null && last != null) {
            Path path = new Path();
            path.moveTo(first.getRect().centerX(), first.getRect().centerY());
            path.lineTo(last.getRect().centerX(), last.getRect().centerY());

            // With a null host no hand is shown; otherwise the host must be a BaseGameActivity or
            // the cast throws.
            if (host != null) {
                ((BaseGameActivity) host).animateTutorialHand(path);
            }
        }
    }

    /**
     * While any effect is still recorded it redraws to keep frames coming. Otherwise it switches
     * to a software layer once and, if a regenerate was flagged, clears the flag, sets
     * regenerating and starts WordGridApplyTask with the words and the grid sizes.
     */
    public void onAnimationsFinished() {
        if (!pressAt.isEmpty() || !pulseAt.isEmpty() || !wrongHorizontalAt.isEmpty() || !wrongVerticalAt.isEmpty()
                || !shakeAt.isEmpty() || !fallAnimations.isEmpty() || !fadeAt.isEmpty()) {
            refresh();
        } else {
            if (getLayerType() != LAYER_TYPE_SOFTWARE) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                invalidate();
            }
            if (needsRegenerate) {
                needsRegenerate = false;
                regenerating = true;
                // rows is the outer count, laid out across the width by onDraw; cols is the length
                // of the first inner list.
                int rows = grid.size();
                int cols = grid.get(0).size();
                new WordGridApplyTask(this, rows, cols).execute(words, rows, cols);
            }
        }
    }

    /**
     * Reveals one more letter of a word per call, and when that letter completes the word, removes
     * the word the way a found drag does. Example for CAT with no hinted letters: the first two
     * calls mark and pulse C and then A, and the third marks T and removes the word. Does nothing
     * while letters fall or fade or a regenerate runs.
     */
    public void showHint() {
        if (!fallAnimations.isEmpty() || !fadeAt.isEmpty() || regenerating) {
            return;
        }
        // The two lists stay parallel: entry 2k is a line forwards and 2k+1 the same line
        // reversed, and each character index maps to the cell at that index, or to null for a
        // space.
        List<String> allLines = new ArrayList<>();
        List<List<Cell>> allLinesCells = new ArrayList<>();

        for (int i = 0; i < grid.size(); i++) {
            StringBuilder rowLine = new StringBuilder();
            List<Cell> rowCells = new ArrayList<>();
            for (int j = 0; j < grid.get(i).size(); j++) {
                Cell cell = grid.get(i).get(j);
                if (cell.getLetter() == null) {
                    rowLine.append(" ");
                    rowCells.add(null);
                } else {
                    rowLine.append(cell.getLetter());
                    rowCells.add(cell);
                }
            }
            allLines.add(rowLine.toString());
            // reverse changes the builder itself, so the forward string is added before it.
            allLines.add(rowLine.reverse().toString());
            // The copy keeps the forward cell list intact while Collections.reverse flips rowCells
            // in place; without it both entries would be the reversed list.
            allLinesCells.add(new ArrayList<>(rowCells));
            Collections.reverse(rowCells);
            allLinesCells.add(rowCells);
        }

        for (int j = 0; j < grid.get(0).size(); j++) {
            StringBuilder colLine = new StringBuilder();
            List<Cell> colCells = new ArrayList<>();
            for (int i = 0; i < grid.size(); i++) {
                Cell cell = grid.get(i).get(j);
                if (cell.getLetter() == null) {
                    colLine.append(" ");
                    colCells.add(null);
                } else {
                    colLine.append(cell.getLetter());
                    colCells.add(cell);
                }
            }
            allLines.add(colLine.toString());
            allLines.add(colLine.reverse().toString());
            allLinesCells.add(new ArrayList<>(colCells));
            Collections.reverse(colCells);
            allLinesCells.add(colCells);
        }

        // Words are tried from last to first, and in each line only the first occurrence counts;
        // the first occurrence with a letter that is not yet hinted gets the next reveal.
        for (int i = words.size() - 1; i >= 0; i--) {
            String word = words.get(i);

            for (int j = 0; j < allLines.size(); j++) {
                String line = allLines.get(j);
                List<Cell> cells = allLinesCells.get(j);

                if (line.contains(word)) {
                    int wordStartIndex = line.indexOf(word);

                    for (int k = wordStartIndex; k < wordStartIndex + word.length(); k++) {
                        Cell cell = cells.get(k);

                        if (!cell.isHint()) {
                            // Moving on to a different word clears every hint flag first, so hint
                            // tiles from the earlier word disappear.
                            if (!TextUtils.isEmpty(lastHintWord) && !lastHintWord.equals(word)) {
                                for (int x = 0; x < grid.size(); x++) {
                                    for (int y = 0; y < grid.get(x).size(); y++) {
                                        grid.get(x).get(y).setHint(false);
                                    }
                                }
                            }
                            lastHintWord = word;
                            cell.setHint(true);

                            // The last letter is reached only when every earlier letter of this
                            // occurrence was already hinted, because the loop acts on the first
                            // unhinted one and returns.
                            if (k == wordStartIndex + word.length() - 1) {
                                // we found the word
                                SoundManager.playSound(SoundManager.SoundEffect.CORRECT_WORD);

                                paint.setTextSize(textSize);
                                paint.getFontMetrics(fontMetrics);
                                float fontHeight = Math.abs(fontMetrics.ascent);
                                float letterOffsetY = fontHeight / 2;
                                float letterOffsetX = grid.get(0).get(0).getRect().width() * 0.04f;
                                List<AnimateWordView.LetterCell> letterCells = new ArrayList<>();
                                // Each letter and rect is read before clearWordLetter, so the
                                // listener learns where the tiles were.
                                for (int offset = wordStartIndex; offset <= k; offset++) {
                                    Cell letterCell = cells.get(offset);
                                    letterCells.add(new AnimateWordView.LetterCell(letterCell.getLetter(), textSize,
                                            letterCell.getRect().centerX() - letterOffsetX, letterCell.getRect().centerY() + letterOffsetY));
                                    letterCell.clearWordLetter();
                                }
                                listener.onWordFound(word, letterCells);

                                showHintPath();

                                // Vertical first, because settleHorizontally treats an empty last
                                // cell as an empty column, which holds only after letters have
                                // fallen.
                                settleVertically();
                                settleHorizontally();

                                // Cells of the word that nothing fell into are still empty; only
                                // those are added to fadeAt.
                                for (int offset = wordStartIndex; offset <= k; offset++) {
                                    Cell letterCell = cells.get(offset);
                                    if (letterCell.getLetter() == null) {
                                        letterCell.setWordLetter(null, 0);
                                        fadeAt.put(letterCell, System.currentTimeMillis());
                                    }
                                }

                                // Removed before hasRemainingWordOnBoard, which scans only the
                                // words still listed.
                                words.remove(word);
                                // An empty board ends the level; a board with letters but no
                                // findable word only flags a regenerate, which
                                // onAnimationsFinished starts once the falls and fades have ended.
                                if (isBoardEmpty()) {
                                    ((BaseGameActivity) host).hideTutorial();
                                    ((BaseGameActivity) host).onLevelFinished();
                                } else if (!hasRemainingWordOnBoard()) {
                                    ((BaseGameActivity) host).hideTutorial();
                                    needsRegenerate = true;
                                }
                            } else {
                                // A reveal that does not complete the word only pulses the newly
                                // hinted tile.
                                pulseAt.put(cell, System.currentTimeMillis());
                            }

                            // Returning right after the first reveal means each call changes the
                            // hint state of at most one cell.
                            refresh();
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no size there is nothing to lay out, and the cell size would come out zero or
        // negative.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        // Layout runs only when the size changes, and only then are the hint path and the cell
        // animation start posted.
        if (cachedWidth != getWidth() || cachedHeight != getHeight()) {
            cachedWidth = getWidth();
            cachedHeight = getHeight();
            float paddingDp = getResources().getDimension(R.dimen.word_stack_game_padding);
            // Each rect reaches 0.12 of a cell further right and 0.22 further down than its slot,
            // so the grid needs n + 0.12 cells across and m + 0.22 down, and the smaller fit wins.
            // Example: a 1080 x 1600 view, padding 40, bottomInset 200, 5 outer and 6 inner lists
            // gives 1000 / 5.12 = 195.3 across and 1360 / 6.22 = 218.6 down, so cellSize is 195.3.
            float cellSize = Math.min((cachedWidth - 2 * paddingDp) / (grid.size() + 0.12f),
                    (cachedHeight - paddingDp - bottomInset) / (grid.get(0).size() + 0.22f));
            // Centers the grid horizontally and puts its bottom edge one padding above the view
            // bottom; in the example startX is 40 and startY is 1600 - 40 - 1214.8 = 345.2.
            float startX = (cachedWidth - cellSize * (grid.size() + 0.12f)) / 2;
            float startY = cachedHeight - paddingDp - cellSize * (grid.get(0).size() + 0.22f);

            for (int i = 0; i < grid.size(); i++) {
                for (int j = 0; j < grid.get(i).size(); j++) {
                    // Neighbouring rects overlap, which is why findCellAt hands overlaps to the
                    // lower index and why the draw order below matters.
                    grid.get(i).get(j).getRect().set(i * cellSize + startX,
                            j * cellSize + startY,
                            (i + 1) * cellSize + startX + cellSize * 0.12f,
                            (j + 1) * cellSize + startY + cellSize * 0.22f);
                }
            }

            textSize = cellSize * 0.7f;

            // Posted rather than called, so they run after this pass has set every rect and
            // textSize.
            post(this::showHintPath);
            post(new CellAnimationStartRunnable(this));
        }

        // The layout above runs even while canDraw is false, so the rects exist before any tile is
        // drawn.
        if (!canDraw) {
            return;
        }

        // Letters sit left of the rect center by 4% of its width; the vertical offset used below
        // is half the ascent, which centers the glyphs on the rect's middle.
        float letterOffsetX = grid.get(0).get(0).getRect().width() * 0.04f;

        for (int i = 0; i < grid.size(); i++) {
            // The order decides overlaps: a tile covers the top of the tile below it, while each
            // column covers the overflow of the column to its left.
            for (int j = grid.get(i).size() - 1; j >= 0; j--) {
                Cell cell = grid.get(i).get(j);
                if (!TextUtils.isEmpty(cell.getLetter())) {
                    // Selected wins over hint, which wins over the plain background.
                    Bitmap bitmap = selectedCells.contains(cell) ? selectedBitmap : (cell.isHint() ? hintBitmap : cellBitmap);

                    // A cell shows one effect per frame, chosen in the order press, shake, pulse,
                    // horizontal nudge, vertical nudge, fall, fade. An expired entry is removed
                    // and the cell is drawn plainly in the same frame, except for fade.
                    if (pressAt.containsKey(cell)) {
                        long elapsed = System.currentTimeMillis() - pressAt.get(cell);
                        if (elapsed <= 200) {
                            // Triangle wave: pressScale is 0 at 0 and 200 ms and peaks at 0.25 at
                            // 100 ms; at 150 ms progress 0.75 folds to 0.25, giving 0.125.
                            float progress = (float) elapsed / 200f;
                            if (progress > 0.5f) {
                                progress = 1 - progress;
                            }
                            float pressScale = progress * 0.5f;

                            Matrix matrix = cell.getMatrix();
                            matrix.reset();

                            // pressScale is added to the bitmap-to-rect factor rather than
                            // multiplied, so the visible growth depends on how the bitmap's pixel
                            // size compares to the rect.
                            float scaleX = (cell.getRect().width() / bitmap.getWidth()) + pressScale;
                            float scaleY = (cell.getRect().height() / bitmap.getHeight()) + pressScale;
                            // Scaling about the bitmap center and then translating by the rect's
                            // offset keeps the tile centered on the rect center.
                            matrix.postScale(scaleX, scaleY, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                            matrix.postTranslate(cell.getRect().left + (cell.getRect().width() - bitmap.getWidth()) / 2.0f,
                                    cell.getRect().top + (cell.getRect().height() - bitmap.getHeight()) / 2.0f);
                            canvas.drawBitmap(bitmap, matrix, paint);

                            paint.setTextSize(textSize * (1 + pressScale));
                            paint.getFontMetrics(fontMetrics);
                            float letterOffsetY = Math.abs(fontMetrics.ascent) / 2;
                            canvas.drawText(cell.getLetter(), cell.getRect().centerX() - letterOffsetX,
                                    cell.getRect().centerY() + letterOffsetY, paint);
                            continue;
                        }
                        pressAt.remove(cell);
                    } else if (shakeAt.containsKey(cell)) {
                        long elapsed = System.currentTimeMillis() - shakeAt.get(cell);
                        if (elapsed <= 600) {
                            // Shifted by 0.125 and wrapped into 0 to 1, then folded to 0 to 0.25,
                            // so progress2 runs from -0.05 to 0.05 and the tile rocks between -18
                            // and 18 degrees. It starts at 0, reaches 18 at 75 ms, 0 at 150, -18
                            // at 225 and 0 at 300, so 600 ms gives two swings.
                            float progress = ((float) elapsed / 600) + 0.125f;

                            if (progress > 1) {
                                progress -= 1;
                            }
                            if (progress > 0.75f) {
                                progress = 1 - progress;
                            } else if (progress > 0.5f) {
                                progress = progress - 0.5f;
                            } else if (progress > 0.25f) {
                                progress = 0.5f - progress;
                            }
                            float progress2 = (progress - 0.125f) * 0.4f;

                            Matrix matrix = cell.getMatrix();

                            matrix.reset();
                            matrix.postScale(cell.getRect().width() / bitmap.getWidth(), cell.getRect().height() / bitmap.getHeight(), bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                            matrix.postRotate(360f * progress2, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                            matrix.postTranslate(cell.getRect().left + (cell.getRect().width() - bitmap.getWidth()) / 2.0f,
                                    cell.getRect().top + (cell.getRect().height() - bitmap.getHeight()) / 2.0f);
                            canvas.drawBitmap(bitmap, matrix, paint);

                            // The text size follows the rock, from 0.95 to 1.05 of textSize.
                            paint.setTextSize(textSize * (1 + progress2));
                            paint.getFontMetrics(fontMetrics);
                            float letterOffsetY = Math.abs(fontMetrics.ascent) / 2;
                            canvas.save();
                            // Rotates the canvas about the letter's horizontal anchor and the
                            // rect's vertical center; restore undoes the rotation before later
                            // cells are drawn.
                            canvas.rotate(360f * progress2, cell.getRect().centerX() - letterOffsetX, cell.getRect().centerY());
                            canvas.drawText(cell.getLetter(), cell.getRect().centerX() - letterOffsetX,
                                    cell.getRect().centerY() + letterOffsetY, paint);
                            canvas.restore();
                            continue;
                        }
                        shakeAt.remove(cell);
                    } else if (pulseAt.containsKey(cell)) {
                        long elapsed = System.currentTimeMillis() - pulseAt.get(cell);
                        // The same 200 ms triangle as the press effect, used here for hint
                        // reveals.
                        if (elapsed <= 200) {
                            float fraction = (float) elapsed / 200f;
                            if (fraction > 0.5f) {
                                fraction = 1 - fraction;
                            }
                            float progress = fraction * 0.5f;

                            Matrix matrix = cell.getMatrix();
                            matrix.reset();

                            float scaleX = (cell.getRect().width() / bitmap.getWidth()) + progress;
                            float scaleY = (cell.getRect().height() / bitmap.getHeight()) + progress;
                            matrix.postScale(scaleX, scaleY, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                            matrix.postTranslate(cell.getRect().left + (cell.getRect().width() - bitmap.getWidth()) / 2.0f,
                                    cell.getRect().top + (cell.getRect().height() - bitmap.getHeight()) / 2.0f);
                            canvas.drawBitmap(bitmap, matrix, paint);

                            paint.setTextSize(textSize * (1 + progress));
                            paint.getFontMetrics(fontMetrics);
                            float letterOffsetY = Math.abs(fontMetrics.ascent) / 2;
                            canvas.drawText(cell.getLetter(), cell.getRect().centerX() - letterOffsetX,
                                    cell.getRect().centerY() + letterOffsetY, paint);
                            continue;
                        }
                        pulseAt.remove(cell);
                    } else if (wrongHorizontalAt.containsKey(cell)) {
                        long elapsed = System.currentTimeMillis() - wrongHorizontalAt.get(cell);
                        if (elapsed <= 200) {
                            // Folds to a triangle in 0 to 0.25 that peaks at 50 and 150 ms, so the
                            // tile jumps right twice by up to 0.125 of its width.
                            float progress = (float) elapsed / 200.0f;

                            if (progress > 0.75f) {
                                progress = 1 - progress;
                            } else if (progress > 0.5f) {
                                progress = progress - 0.5f;
                            } else if (progress > 0.25f) {
                                progress = 0.5f - progress;
                            }
                            float pressScale = (float) (progress * 0.5);

                            Matrix matrix = cell.getMatrix();
                            matrix.reset();

                            float scaleX = (cell.getRect().width() / bitmap.getWidth());
                            float scaleY = (cell.getRect().height() / bitmap.getHeight());
                            matrix.postScale(scaleX, scaleY, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                            matrix.postTranslate(cell.getRect().left + (cell.getRect().width() - bitmap.getWidth()) / 2.0f + cell.getRect().width() * pressScale,
                                    cell.getRect().top + (cell.getRect().height() - bitmap.getHeight()) / 2.0f);
                            canvas.drawBitmap(bitmap, matrix, paint);

                            paint.setTextSize(textSize);
                            paint.getFontMetrics(fontMetrics);
                            float letterOffsetY = Math.abs(fontMetrics.ascent) / 2;
                            canvas.drawText(cell.getLetter(),
                                    cell.getRect().centerX() - letterOffsetX + cell.getRect().width() * pressScale,
                                    cell.getRect().centerY() + letterOffsetY,
                                    paint);
                            continue;
                        }
                        wrongHorizontalAt.remove(cell);
                    } else if (wrongVerticalAt.containsKey(cell)) {
                        long elapsed = System.currentTimeMillis() - wrongVerticalAt.get(cell);
                        if (elapsed <= 200) {
                            // The same double triangle as the horizontal nudge, moving the tile
                            // and letter up by up to 0.125 of the cell height.
                            float progress = (float) elapsed / 200.0f;

                            if (progress > 0.75f) {
                                progress = 1 - progress;
                            } else if (progress > 0.5f) {
                                progress = progress - 0.5f;
                            } else if (progress > 0.25f) {
                                progress = 0.5f - progress;
                            }
                            float pressScale = (float) (progress * 0.5);

                            Matrix matrix = cell.getMatrix();
                            matrix.reset();

                            float scaleX = (cell.getRect().width() / bitmap.getWidth());
                            float scaleY = (cell.getRect().height() / bitmap.getHeight());
                            matrix.postScale(scaleX, scaleY, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                            matrix.postTranslate(cell.getRect().left + (cell.getRect().width() - bitmap.getWidth()) / 2.0f,
                                    cell.getRect().top + (cell.getRect().height() - bitmap.getHeight()) / 2.0f - cell.getRect().height() * pressScale);
                            canvas.drawBitmap(bitmap, matrix, paint);

                            paint.setTextSize(textSize);
                            paint.getFontMetrics(fontMetrics);
                            float letterOffsetY = Math.abs(fontMetrics.ascent) / 2;
                            canvas.drawText(cell.getLetter(),
                                    cell.getRect().centerX() - letterOffsetX,
                                    cell.getRect().centerY() + letterOffsetY - cell.getRect().height() * pressScale,
                                    paint);
                            continue;
                        }
                        wrongVerticalAt.remove(cell);
                    } else if (fallAnimations.containsKey(cell)) {
                        CellAnimation animation = fallAnimations.get(cell);
                        long elapsed = System.currentTimeMillis() - animation.startTime;
                        if (elapsed <= animation.duration) {
                            // progress falls from 1 to 0, so the letter starts at its old place
                            // and slides at an even speed into its rect.
                            float progress = 1 - (float) elapsed / animation.duration;

                            Matrix matrix = cell.getMatrix();
                            matrix.reset();

                            float scaleX = (cell.getRect().width() / bitmap.getWidth());
                            float scaleY = (cell.getRect().height() / bitmap.getHeight());
                            matrix.postScale(scaleX, scaleY, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                            matrix.postTranslate(cell.getRect().left + (cell.getRect().width() - bitmap.getWidth()) / 2.0f - animation.offsetX * progress,
                                    cell.getRect().top + (cell.getRect().height() - bitmap.getHeight()) / 2.0f - animation.offsetY * progress);
                            canvas.drawBitmap(bitmap, matrix, paint);

                            paint.setTextSize(textSize);
                            paint.getFontMetrics(fontMetrics);
                            float letterOffsetY = Math.abs(fontMetrics.ascent) / 2;
                            canvas.drawText(cell.getLetter(), cell.getRect().centerX() - letterOffsetX - animation.offsetX * progress,
                                    cell.getRect().centerY() + letterOffsetY - animation.offsetY * progress, paint);
                            continue;
                        }
                        fallAnimations.remove(cell);
                    } else if (fadeAt.containsKey(cell)) {
                        // Shrinks the tile to nothing over 200 ms with no letter drawn; afterwards
                        // the entry is dropped, the cell cleared and the cell skipped.
                        float progress;
                        long elapsed = System.currentTimeMillis() - fadeAt.get(cell);
                        if (elapsed <= 200) {
                            progress = 1 - ((float) elapsed / 200);
                        } else {
                            fadeAt.remove(cell);
                            cell.clearWordLetter();
                            continue;
                        }

                        Matrix matrix = cell.getMatrix();
                        matrix.reset();

                        float scaleX = (cell.getRect().width() / bitmap.getWidth()) * progress;
                        float scaleY = (cell.getRect().height() / bitmap.getHeight()) * progress;
                        matrix.postScale(scaleX, scaleY, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                        matrix.postTranslate(cell.getRect().left + (cell.getRect().width() - bitmap.getWidth()) / 2.0f,
                                cell.getRect().top + (cell.getRect().height() - bitmap.getHeight()) / 2.0f);
                        canvas.drawBitmap(bitmap, matrix, paint);
                        continue;
                    }

                    // Plain drawing stretches the bitmap into the rect and resets the text size,
                    // which an animated cell may have changed.
                    paint.setTextSize(textSize);
                    paint.getFontMetrics(fontMetrics);
                    float letterOffsetY = Math.abs(fontMetrics.ascent) / 2;
                    canvas.drawBitmap(bitmap, null, cell.getRect(), paint);
                    canvas.drawText(cell.getLetter(), cell.getRect().centerX() - letterOffsetX, cell.getRect().centerY() + letterOffsetY, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed but ignored while letters fall or fade or a regenerate runs, so
        // a selection is never read while cells are changing.
        if (!fallAnimations.isEmpty() || !fadeAt.isEmpty() || regenerating) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new press drops any earlier selection; a press off a lettered cell selects nothing
            // and does not set touchStart.
            selectedCells.clear();
            Cell cell = findCellAt(event.getX(), event.getY());
            if (cell != null) {
                selectedCells.add(cell);
                pressAt.put(cell, System.currentTimeMillis());
                touchStart = new PointF(event.getX(), event.getY());
                listener.onSelectionChanged(cell.getLetter());
            }
            refresh();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (touchStart != null) {
                // Letters are joined in selection order, which follows the drag direction, so a
                // drag right to left spells the tiles in reverse screen order.
                StringBuilder word = new StringBuilder();
                for (Cell cell : selectedCells) {
                    word.append(cell.getLetter());
                }

                paint.setTextSize(textSize);
                paint.getFontMetrics(fontMetrics);
                float fontHeight = Math.abs(fontMetrics.ascent);
                float letterOffsetY = fontHeight / 2;
                float letterOffsetX = grid.get(0).get(0).getRect().width() * 0.04f;
                // Letter positions are captured now, before a match clears the cells.
                List<AnimateWordView.LetterCell> selectedCellsLetters = new ArrayList<>();
                for (Cell letterCell : selectedCells) {
                    selectedCellsLetters.add(new AnimateWordView.LetterCell(letterCell.getLetter(), textSize,
                            letterCell.getRect().centerX() - letterOffsetX, letterCell.getRect().centerY() + letterOffsetY));
                }

                boolean matched = false;
                // An empty selection never matches.
                if (!TextUtils.isEmpty(word.toString())) {
                    for (String letter : words) {
                        if (word.toString().equals(letter)) {
                            matched = true;
                            break;
                        }
                    }
                }
                if (matched) {
                    SoundManager.playSound(SoundManager.SoundEffect.CORRECT_WORD);
                    for (Cell cell : selectedCells) {
                        cell.clearWordLetter();
                    }

                    listener.onWordFound(word.toString(), selectedCellsLetters);

                    // Removes only the first equal entry, so a word listed twice must be found
                    // twice.
                    for (int i = 0; i < words.size(); i++) {
                        if (words.get(i).equals(word.toString())) {
                            words.remove(i);
                            break;
                        }
                    }

                    // Vertical before horizontal, as settleHorizontally relies on.
                    settleVertically();
                    settleHorizontally();

                    // Only cells that nothing fell into fade, and their press entries are dropped
                    // because onDraw checks press before fade.
                    for (Cell cell : selectedCells) {
                        if (cell.getLetter() == null) {
                            cell.setWordLetter(null, 0);
                            fadeAt.put(cell, System.currentTimeMillis());
                            pressAt.remove(cell);
                        }
                    }
                    if (isBoardEmpty()) {
                        ((BaseGameActivity) host).hideTutorial();
                        ((BaseGameActivity) host).onLevelFinished();
                    } else if (!hasRemainingWordOnBoard()) {
                        ((BaseGameActivity) host).hideTutorial();
                        needsRegenerate = true;
                    }

                    // Cleared so that showHintPath, posted below, picks its word afresh.
                    hintWord = null;
                    refresh();
                } else if (selectedCells.size() > 1) {
                    int result = WordDictionary.checkWord(word.toString());
                    if (result == 1) {
                        listener.onBonusWord(word.toString(), selectedCellsLetters);
                    } else if (result == 2) {
                        for (Cell cell : selectedCells) {
                            shakeAt.put(cell, System.currentTimeMillis());
                            // Press entries are dropped because onDraw checks press before shake
                            // and would hide the shake.
                            pressAt.remove(cell);
                        }
                    } else if (result == 3) {
                        SoundManager.playSound(SoundManager.SoundEffect.WRONG_WORD);
                        for (Cell cell : selectedCells) {
                            if (horizontal) {
                                wrongHorizontalAt.put(cell, System.currentTimeMillis());
                            } else {
                                wrongVerticalAt.put(cell, System.currentTimeMillis());
                            }
                            pressAt.remove(cell);
                        }
                    }
                }
                selectedCells.clear();
                touchStart = null;
                listener.onSelectionChanged(null);
                refresh();
            }
            // Posted on every ACTION_UP, even when no drag was active.
            post(this::showHintPath);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchStart != null) {
                float deltaX = event.getX() - touchStart.x;
                float deltaY = event.getY() - touchStart.y;
                // Fifty equal steps along the dominant axis from the start: sample i sits at i/50
                // of the drag, so the last sample reaches 49/50 of it. Example: a drag 300 px
                // right and 40 px down counts as horizontal, with 6 px steps covering 0 to 294 px.
                float xDir = deltaX / 50;
                float yDir = deltaY / 50;

                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    horizontal = true;
                    yDir = 0;
                } else {
                    horizontal = false;
                    xDir = 0;
                }
                // The previous selection, kept to tell which cells are new and should get a press
                // effect and the select sound.
                Set<Cell> prevCells = new HashSet<>(selectedCells);
                boolean newOneSelected = false;

                // The selection is rebuilt from scratch on each move, so dragging back shortens
                // it.
                selectedCells.clear();
                float x = touchStart.x;
                float y = touchStart.y;
                for (int i = 0; i < 50; i++) {
                    // Sampling stops at the first point that is not over a lettered cell, so a
                    // selection never crosses a gap.
                    Cell cell = findCellAt(x, y);
                    if (cell != null) {
                        selectedCells.add(cell);
                        x += xDir;
                        y += yDir;
                    } else {
                        break;
                    }
                }

                StringBuilder word = new StringBuilder();
                for (Cell cell : selectedCells) {
                    word.append(cell.getLetter());
                    if (!prevCells.contains(cell)) {
                        pressAt.put(cell, System.currentTimeMillis());
                        newOneSelected = true;
                    }
                }
                if (newOneSelected) {
                    SoundManager.playSound(SoundManager.SoundEffect.WORD_SELECT);
                }
                listener.onSelectionChanged(word.toString());
                refresh();
            }
            return true;
        }
        return true;
    }
}
