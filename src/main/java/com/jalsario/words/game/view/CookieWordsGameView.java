/*
 * Runs a crossword-style word game on one canvas, with a grid of board cells in the upper part and
 * a circle of shuffled letters in a wheel below. setLevel builds the grid from the level's words,
 * turning their cells into hidden target letters, and places the task letters around the wheel.
 * setLevel depends on width and height, which onDraw sets on the first frame and on every size
 * change; each time, the level is rebuilt while cell states and found words are kept. onTouchEvent
 * gathers wheel letters into selectedCells during a drag and, on release, compares their text with
 * targetWords. A match is recorded and flown onto the board, a non-target dictionary word goes to
 * WordFoundListener, and anything else plays a wrong-word sound.
 */
package com.jalsario.words.game.view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.cookie_words.CookieWordGameCell;
import com.jalsario.words.model.cookie_words.JsonCookieWord;
import com.jalsario.words.model.cookie_words.JsonCookieWordsLevel;

import app.wordgame.GameDataManager;
import app.game.anim.WordGameListener;
import app.game.anim.view.CookieCellRectUpdateListener;
import app.game.anim.view.CookieWordRemovalListener;
import app.game.anim.view.CookieWordsCompletionCheck;
import app.promo.SoundManager;
import app.promo.WordDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Crossword board on top, letter wheel inside wheelRect at the bottom. The player drags across
 * wheel letters, and a match with a target word flies those letters onto the board.
 */
public class CookieWordsGameView extends View {
    /**
     * Finish-tile images; the constructor picks one index at random using a Random seeded from the
     * clock.
     */
    public static final int[] SQUARE_DRAWABLES = {
            R.drawable.cookie_violet_square
    };

    public Paint outlinePaint;
    public Paint fillPaint;
    public Paint letterPaint;
    public Paint wheelLetterPaint;
    public Paint selectionPaint;

    public Bitmap emptyBitmap;
    public Bitmap finishBitmap;
    public Bitmap wheelBitmap;

    /**
     * Bounds of the wheel image, set by layoutBoard along the bottom of the view; the wheel
     * letters are placed relative to it.
     */
    public RectF wheelRect;
    /**
     * Copies of wheel letters currently flying to the board; onDraw draws them last so they pass
     * over everything else.
     */
    public LinkedList<CookieWordGameCell> animatingCells = new LinkedList<>();

    /**
     * Board grid indexed [column][row] and replaced by layoutBoard. Target word lists hold
     * references into it, so targetWords has to be rebuilt after every new grid.
     */
    public CookieWordGameCell[][] cells;
    public LinkedList<CookieWordGameCell> wheelCells;

    public JsonCookieWordsLevel level;
    public boolean hintsEnabled;
    public int columns;
    public int rows;
    public RectF boardRect;
    public int boardSize;
    public int width;
    public int height;
    public int cellSize;
    /**
     * Text of each matched target word; it blocks repeat bonus reports and restores finished words
     * after a rebuild.
     */
    public List<String> foundWords = new LinkedList<>();
    /**
     * Target words still to guess, each as its board cells in order. A word leaves this list once
     * guessed, along with any other entry spelled the same.
     */
    public List<List<CookieWordGameCell>> targetWords;
    public WordFoundListener wordFoundListener;
    public WordGameListener gameListener;
    public float cornerRadius;

    /**
     * (-1, -1) marks that no finger is tracked; the selection path then ends at the last selected
     * letter.
     */
    public PointF touchPoint = new PointF(-1, -1);
    /**
     * Wheel cells in the order the finger reached them. A selected wheel cell is in STATE_FILLED
     * and returns to STATE_EMPTY on release, cancel or backtrack.
     */
    public LinkedList<CookieWordGameCell> selectedCells;
    public Path selectionPath;

    public CookieWordsGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.stroke) / 2);
        outlinePaint.setStyle(Paint.Style.STROKE);

        selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectionPaint.setColor(Color.parseColor("#D27722"));
        selectionPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.cookie_stroke));
        selectionPaint.setStyle(Paint.Style.FILL);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.GREEN);

        letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTypeface(GameDataManager.getInstance().getTypeface());
        letterPaint.setStyle(Paint.Style.FILL);
        letterPaint.setColor(Color.WHITE);

        wheelLetterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wheelLetterPaint.setTextAlign(Paint.Align.CENTER);
        wheelLetterPaint.setTypeface(GameDataManager.getInstance().getTypeface());
        wheelLetterPaint.setStyle(Paint.Style.FILL);
        wheelLetterPaint.setColor(Color.WHITE);



        targetWords = new LinkedList<>();

        Random random = new Random(System.currentTimeMillis());
        int squareIndex = random.nextInt(SQUARE_DRAWABLES.length);
        emptyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cookie_empty_square);
        finishBitmap =
                BitmapFactory.decodeResource(getResources(), SQUARE_DRAWABLES[squareIndex]);

        wheelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle_for_books);

        wheelCells = new LinkedList<>();
        selectedCells = new LinkedList<>();
        selectionPath = new Path();
    }

    /**
     * Only a wheel cell in STATE_EMPTY that is not already selected gets appended, so each letter
     * can be used once per word. The path is refreshed in every case so that it keeps following
     * the finger.
     */
    public final void selectCell(CookieWordGameCell cell) {
        if (cell.getState() == CookieWordGameCell.STATE_EMPTY) {
            if (!selectedCells.contains(cell)) {
                cell.setState(CookieWordGameCell.STATE_FILLED);
                selectedCells.add(cell);
            }
        }

        updateSelectionPath();
    }

    /**
     * Sizes square cells so the longer grid side fits boardSize, centers the grid horizontally and
     * centers it vertically within the top 60% of the view. For width 1000, height 1600 and a 10
     * by 8 grid: boardSize is 820, cellSize is 82, boardLeft is 90 and boardTop is 480 - 328 =
     * 152. The wheel is then 480 + 61.5 = 541.5 high and about 530.7 wide, centered on the bottom
     * edge.
     */
    public final void layoutBoard(int currentWidth, int currentHeight) {
        cellSize = boardSize / (Math.max(columns, rows));

        float boardLeft = (currentWidth - columns * cellSize) / 2.0f;
        float boardTop = currentHeight * 0.6f / 2 - rows * cellSize / 2.0f;

        boardRect = new RectF(boardLeft, boardTop,
                boardLeft + columns * cellSize, boardTop + rows * cellSize);

        cells = new CookieWordGameCell[columns][rows];
        for (int x = 0; x < columns; x++) {
            for (int y = 0; y < rows; y++) {
                cells[x][y] = new CookieWordGameCell(x, y, new RectF(
                        boardRect.left + x * cellSize,
                        boardRect.top + y * cellSize,
                        boardRect.left + x * cellSize + cellSize,
                        boardRect.top + y * cellSize + cellSize));
            }
        }

        float wheelHeight = height * 0.3f + cellSize * 0.75f;
        float wheelWidth = wheelHeight * 0.98f;

        wheelRect = new RectF(
                width / 2.0f - wheelWidth / 2,
                height - wheelHeight,
                width / 2.0f + wheelWidth / 2,
                height);
    }

    /**
     * Text size is 80% of the cell height. Subtracting half of ascent plus descent from the center
     * y puts the glyphs' vertical middle on the cell center. The paint's size is overwritten on
     * each call.
     */
    public final void drawLetter(Canvas canvas, CookieWordGameCell cell, Paint wheelLetterPaint) {
        wheelLetterPaint.setTextSize(cell.getRect().height() * 0.8f);
        canvas.drawText(
                cell.getLetter(),
                cell.getRect().centerX(),
                cell.getRect().centerY() -
                        (wheelLetterPaint.ascent() + wheelLetterPaint.descent()) / 2,
                wheelLetterPaint);
    }

    /**
     * Pairs fromCells and toCells by index, so the two lists must be the same length. Each flight
     * moves a new cell holding a copy of the source rect and letter, leaving the wheel cell in
     * place. The animators run for 400 ms with ease-in-out, and the completion check is posted to
     * run 500 ms from now, after the flights.
     */
    public final void animateFoundWord(List<CookieWordGameCell> fromCells, List<CookieWordGameCell> toCells) {
        for (int i = 0; i < fromCells.size(); i++) {
            CookieWordGameCell fromCell = fromCells.get(i);
            CookieWordGameCell toCell = toCells.get(i);

            CookieWordGameCell cell = new CookieWordGameCell(-1, -1, new RectF(fromCell.getRect()));
            cell.setLetter(fromCell.getLetter());

            animatingCells.add(cell);

            ValueAnimator anim = ValueAnimator.ofObject(
                    new RectFEvaluator(),
                    fromCell.getRect(),
                    toCell.getRect()
            );
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(400);
            anim.addUpdateListener(new CookieCellRectUpdateListener(this, cell));
            anim.addListener(new CookieWordRemovalListener(this, toCell, cell));
            anim.start();
        }

        // execute this after animation is done
        postDelayed(new CookieWordsCompletionCheck(this), 500);

        SoundManager.playSound(SoundManager.SoundEffect.CORRECT_WORD);
    }

    public final String buildWord(List<CookieWordGameCell> cells) {
        StringBuilder sb = new StringBuilder();
        for (CookieWordGameCell cell : cells) {
            sb.append(cell.getLetter());
        }
        return sb.toString();
    }

    /**
     * Before the first frame, width and height are 0, so layoutBoard gives zero-sized cells;
     * onDraw calls this again once real sizes are known. Every word cell is set to STATE_FILLED
     * with its letter upper-cased. Cells shared by crossing words are the same objects in both
     * lists.
     */
    public void setLevel(JsonCookieWordsLevel level, boolean hintsEnabled,
                         WordGameListener gameListener, WordFoundListener wordFoundListener) {
        this.level = level;
        this.columns = level.getColumnCount();
        this.rows = level.getRowCount();
        this.hintsEnabled = hintsEnabled;
        this.gameListener = gameListener;
        this.wordFoundListener = wordFoundListener;

        targetWords.clear();

        layoutBoard(width, height);

        for (JsonCookieWord word : level.getWords()) {
            List<CookieWordGameCell> cells = new ArrayList<>();
            for (CookieWordGameCell cell : word.getCells()) {
                CookieWordGameCell existingCell = this.cells[cell.getX()][cell.getY()];
                existingCell.setState(CookieWordGameCell.STATE_FILLED);
                existingCell.setLetter(cell.getLetter().toUpperCase());
                cells.add(existingCell);
            }
            targetWords.add(cells);
        }

        // Each character of the task, repeats included, becomes one wheel letter, in shuffled
        // order.
        String task = level.getTask();
        List<Character> chars = new ArrayList<>();
        for (int i = 0; i < task.length(); i++) {
            chars.add(task.charAt(i));
        }
        Collections.shuffle(chars);

        // 7 letters give steps of about 51.43°, so every gap is the same.
        float avgAngle = 360f / chars.size();

        float wheelCenterX = wheelRect.centerX();
        // The wheel center is raised by 3% of the wheel height above the rect's middle. The radius
        // is 30% of the wheel width for more than three letters and 25% otherwise.
        float wheelCenterY =
                wheelRect.top + wheelRect.height() / 2 - wheelRect.height() * 0.03f;
        float wheelRadius = wheelRect.width() * (chars.size() > 3 ? 0.3f : 0.25f);

        // chordSize is 70% of the circle's circumference divided by the letter count, and the
        // corner radius is 70% of that. For a wheel 530.7 wide with 5 letters, the radius is
        // 159.2, chordSize is about 140 and cornerRadius is about 98.
        float factor = 0.7f;
        float chordSize = (float) (2 * Math.PI * wheelRadius * factor) / chars.size();
        cornerRadius = chordSize * factor;

        wheelCells.clear();
        float angle = 0;
        // Letters start at angle 0, to the right of the center, and advance in equal steps;
        // because y grows downward, increasing angles run clockwise on screen.
        for (int i = 0; i < chars.size(); i++) {
            float wheelCellX = (float) (wheelCenterX + wheelRadius * Math.cos(Math.toRadians(angle)));
            float wheelCellY = (float) (wheelCenterY + wheelRadius * Math.sin(Math.toRadians(angle)));
            CookieWordGameCell wheelCell =
                    new CookieWordGameCell(-1, -1, new RectF(
                            wheelCellX - chordSize / 2,
                            wheelCellY - chordSize / 2,
                            wheelCellX + chordSize / 2,
                            wheelCellY + chordSize / 2));
            wheelCell.setLetter(chars.get(i).toString().toUpperCase());
            wheelCell.setState(CookieWordGameCell.STATE_EMPTY);
            wheelCells.add(wheelCell);
            angle += avgAngle;
        }

        invalidate();
    }

    /**
     * Null resets the point to the (-1, -1) no-finger marker.
     */
    public final void updateTouchPoint(MotionEvent event) {
        if (event == null) {
            touchPoint.set(-1, -1);
        } else {
            touchPoint.x = event.getX();
            touchPoint.y = event.getY();
        }
    }

    /**
     * Rebuilds the polyline through the centers of the selected cells in order and, when a finger
     * is tracked, extends it to the finger. With nothing selected the path stays empty and is not
     * drawn.
     */
    public final void updateSelectionPath() {
        selectionPath.reset();
        for (CookieWordGameCell cell : selectedCells) {
            if (selectionPath.isEmpty()) {
                selectionPath.moveTo(cell.getRect().centerX(), cell.getRect().centerY());
            } else {
                selectionPath.lineTo(cell.getRect().centerX(), cell.getRect().centerY());
            }
        }

        if (!selectionPath.isEmpty() && (touchPoint.x != -1 || touchPoint.y != -1)) {
            selectionPath.lineTo(touchPoint.x, touchPoint.y);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (columns == 0 || rows == 0) {
            // nothing to draw yet, just wait for setLevel data
            return;
        }

        // The first frame and each size change refresh the layout. boardSize is the smaller of 82%
        // of the width and 60% of the height, and a level already set is rebuilt for the new size.
        if (width != getWidth() || height != getHeight()) {
            width = getWidth();
            height = getHeight();

            boardSize = (int) (Math.min(width * 0.82f, height * 0.60f));
            if (level != null) {
                // The old grid is kept so each cell's state can be copied across; this needs the
                // rebuilt grid to have the same columns and rows.
                CookieWordGameCell[][] oldCells = cells;
                setLevel(level, hintsEnabled, gameListener, wordFoundListener);
                // The rebuilt board keeps the hinted and finished letters, and words found so far
                // stay finished and off the target list.
                for (int x = 0; x < columns; x++) {
                    for (int y = 0; y < rows; y++) {
                        cells[x][y].setState(oldCells[x][y].getState());
                    }
                }
                // Loops over a copy because matched words are removed from targetWords inside the
                // loop.
                for (List<CookieWordGameCell> word : new ArrayList<>(targetWords)) {
                    if (foundWords.contains(buildWord(word))) {
                        for (CookieWordGameCell cell : word) {
                            cell.setState(CookieWordGameCell.STATE_FINISH);
                        }
                        targetWords.remove(word);
                    }
                }
            } else {
                layoutBoard(width, height);
            }

            letterPaint.setTextSize(cellSize * 0.7f);
        }

        // draw cells
        for (int x = 0; x < columns; x++) {
            for (int y = 0; y < rows; y++) {
                CookieWordGameCell cell = cells[x][y];
                // Cells with an empty letter belong to no word and are skipped. A STATE_FILLED
                // board cell shows a blank tile that hides its letter, STATE_FINISH shows the
                // finish tile with the letter, and STATE_HINT shows a blank tile with the letter.
                if (cell.getLetter().equals("")) continue;

                if (cell.getState() == CookieWordGameCell.STATE_FILLED) {
                    canvas.drawBitmap(emptyBitmap, null, cell.getRect(), outlinePaint);
                } else if (cell.getState() == CookieWordGameCell.STATE_FINISH) {
                    canvas.drawBitmap(finishBitmap, null, cell.getRect(), outlinePaint);
                    drawLetter(canvas, cell, letterPaint);
                } else if (cell.getState() == CookieWordGameCell.STATE_HINT) {
                    canvas.drawBitmap(emptyBitmap, null, cell.getRect(), outlinePaint);
                    drawLetter(canvas, cell, letterPaint);
                }
            }
        }

        canvas.drawBitmap(wheelBitmap, null, wheelRect, outlinePaint);

        // Drawing order is board, wheel image, highlight squares, selection path, wheel letters,
        // then flying letters, so each later layer covers the earlier ones.
        for (CookieWordGameCell cell : selectedCells) {
            // One paint serves both the fill of the squares and the stroke of the path, so its
            // style is set before each use.
            selectionPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(cell.getRect(), cornerRadius, cornerRadius, selectionPaint);
        }

        if (!selectionPath.isEmpty()) {
            selectionPaint.setStyle(Paint.Style.STROKE);
            selectionPaint.setStrokeCap(Paint.Cap.ROUND);

            canvas.drawPath(selectionPath, selectionPaint);
        }

        for (CookieWordGameCell wheelCell : wheelCells) {
            drawLetter(canvas, wheelCell, wheelLetterPaint);
        }

        for (CookieWordGameCell cell : animatingCells) {
            drawLetter(canvas, cell, wheelLetterPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The hit test runs for every action and takes the first wheel cell whose rect contains
        // the point.
        float x = event.getX();
        float y = event.getY();

        CookieWordGameCell selectedWheelCell = null;
        for (CookieWordGameCell wheelCell : wheelCells) {
            if (wheelCell.getRect().contains(x, y)) {
                selectedWheelCell = wheelCell;
                break;
            }
        }

        switch (event.getAction()) {
            // Selected letters are compared by text with each remaining target, so the first
            // target with the same spelling matches, whichever board cells it uses.
            case MotionEvent.ACTION_UP:

                updateTouchPoint(null);

                StringBuilder sb = new StringBuilder();
                for (CookieWordGameCell cell : selectedCells) {
                    sb.append(cell.getLetter());
                }

                String tempWord = sb.toString();
                List<CookieWordGameCell> selectedWord = null;
                for (List<CookieWordGameCell> word : targetWords) {
                    StringBuilder tempSb = new StringBuilder();
                    for (CookieWordGameCell cell : word) {
                        tempSb.append(cell.getLetter());
                    }
                    if (tempWord.equals(tempSb.toString())) {
                        selectedWord = word;
                        break;
                    }
                }

                if (selectedWord != null) {
                    // you guessed the word, well done
                    foundWords.add(tempWord);
                    animateFoundWord(selectedCells, selectedWord);
                } else {
                    // if it's dictionary word, too good, otherwise player just missed item
                    if (!foundWords.contains(tempWord) &&
                            WordDictionary.checkWord(tempWord) == 1) {
                        // A non-target word reaches the listener only when checkWord returns 1 and
                        // the word is not already in foundWords; the whole board rect is passed as
                        // its position.
                        wordFoundListener.onWordFound(tempWord, boardRect);
                    } else {
                        SoundManager.playSound(SoundManager.SoundEffect.WRONG_WORD);
                    }
                }

                // With no match, selectedWord is null and nothing is removed. After a match, every
                // other target with the same letters is dropped as well, so a repeated word is
                // guessed once and only the first copy is animated.
                targetWords.remove(selectedWord);

                if (selectedWord != null) {
                    String selectedWordStr = buildWord(selectedWord);
                    List<List<CookieWordGameCell>> targetWordsCopy = new ArrayList<>(targetWords);
                    for (List<CookieWordGameCell> targetWord : targetWordsCopy) {
                        String targetWordStr = buildWord(targetWord);

                        if (selectedWordStr.equals(targetWordStr)) {
                            targetWords.remove(targetWord);
                        }
                    }
                }

                // Wheel letters go back to STATE_EMPTY so they can be picked again; the flights
                // already hold copies of their letters.
                for (CookieWordGameCell cell : selectedCells) {
                    cell.setState(CookieWordGameCell.STATE_EMPTY);
                }

                selectedCells.clear();
                updateSelectionPath();
                break;
            case MotionEvent.ACTION_MOVE:
                updateTouchPoint(event);

                // Outside every wheel letter, the finger only moves the loose end of the path.
                if (selectedWheelCell == null) {
                    updateSelectionPath();
                    postInvalidate();
                    return true;
                }

                if (!selectedCells.contains(selectedWheelCell)) {
                    selectCell(selectedWheelCell);
                } else {
                    // if it's not last and not previous will not deselect
                    if (selectedCells.size() >= 2 &&
                            selectedCells.get(selectedCells.size() - 2).equals(selectedWheelCell)) {
                        // Moving back onto the second-to-last letter pops letters until it is
                        // last, which removes exactly one. With A, B, C selected, returning to B
                        // drops C and makes C selectable again.
                        while (!selectedCells.getLast().equals(selectedWheelCell)) {
                            selectedCells.removeLast().setState(CookieWordGameCell.STATE_EMPTY);
                        }
                    }

                    updateSelectionPath();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Returning false when the press misses every wheel letter means this view gets no
                // further events for that gesture, so a drag that starts elsewhere selects
                // nothing.
                if (selectedWheelCell == null) {
                    return false;
                }

                selectCell(selectedWheelCell);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A gesture taken away mid-drag releases its letters without checking a word.
                updateTouchPoint(null);
                for (CookieWordGameCell cell : selectedCells) {
                    cell.setState(CookieWordGameCell.STATE_EMPTY);
                }
                selectedCells.clear();
                updateSelectionPath();
                break;
        }

        postInvalidate();
        return true;
    }

    /**
     * Receives dictionary words that are not targets, together with the board's rect.
     */
    public interface WordFoundListener {
        void onWordFound(String word, RectF wordRect);
    }

    /**
     * Interpolates each edge as start + (end - start) * fraction. The same RectF is reused and
     * returned for every frame, so a listener must copy its values rather than keep the object.
     */
    public class RectFEvaluator implements TypeEvaluator {

        public RectF tempRect = new RectF();

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            RectF sRect = (RectF) startValue;
            RectF eRect = (RectF) endValue;

            tempRect.bottom = (eRect.bottom - sRect.bottom) * fraction + sRect.bottom;
            tempRect.top = (eRect.top - sRect.top) * fraction + sRect.top;
            tempRect.left = (eRect.left - sRect.left) * fraction + sRect.left;
            tempRect.right = (eRect.right - sRect.right) * fraction + sRect.right;

            return tempRect;
        }
    }
}
