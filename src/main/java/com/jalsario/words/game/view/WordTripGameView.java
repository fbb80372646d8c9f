/*
 * Runs and draws a word puzzle: an answer grid fills the upper part of the view and a shuffled
 * letter wheel sits at the bottom, where the player drags across letters to spell words. On the
 * first draw after a size change, onDraw calls layoutGrid, which builds one row of cells per
 * answer word and one wheel cell per letter of the level's task. onTouchEvent then collects wheel
 * cells into selectedCells, and updateSelectionPath turns them into the path that onDraw strokes.
 * On release, the word either flies onto its grid row through animateCellsTo, goes to
 * wordFoundListener after a dictionary check, or plays the wrong-word sound. Nothing is laid out
 * or drawn until level is set, and the grid stays empty while words is empty.
 */
package com.jalsario.words.game.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.res.ResourcesCompat;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.word_trip.JsonWordTripLevel;
import com.jalsario.words.model.word_trip.WordTripGameCell;

import app.common.util.graphics.PaintFactory;
import app.game.anim.WordGameListener;
import app.game.anim.view.WordTripRemoveListener;
import app.game.anim.view.WordTripFinishCheckRunnable;
import app.game.anim.view.WordTripRectListener;
import app.game.anim.view.WordTripRectResetListener;
import app.game.anim.view.LengthComparator;
import app.promo.WordDictionary;
import app.promo.SoundManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WordTripGameView extends View {
    /**
     * Marks a wheel letter that is part of the current drag. A grid cell in this state is drawn as
     * an empty tile with no letter.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Receives a word that spells no unsolved grid row but passes the dictionary check, together
     * with the grid bounds. It must be set before such a word can be released.
     */
    public CookieWordsGameView.WordFoundListener wordFoundListener;
    public Paint basePaint;
    public Paint strokePaint;
    public Paint fillPaint;
    public Paint letterPaint;


    public Paint wheelLetterPaint;
    public Paint wordPaint;
    /**
     * Its color tints the drag path, the highlight behind chosen wheel letters and the box behind
     * the current word. Its stroke width is reset from the wheel cell size on each layout.
     */
    public Paint pathPaint;
    public RectF wheelBounds = new RectF();
    /**
     * Set to 0.7 of a wheel cell's side during layout and used only to size the drag path's
     * stroke.
     */
    public float wheelCellSize;
    /**
     * Wheel letters in the order they were placed around the circle. Their rects are also the
     * touch targets.
     */
    public List<WordTripGameCell> wheelCells = new ArrayList<>();

    public Bitmap emptyCellBitmap;
    public Bitmap filledCellBitmap;
    public Bitmap circleBitmap;

    public JsonWordTripLevel level;
    /**
     * Answer words. layoutGrid sorts this list in place, and an uppercase character in a word
     * marks its grid cell as bonus.
     */
    public List<String> words = new ArrayList<>();
    public int cellSize;
    public StringBuilder letterBuilder;
    public RectF gridBounds;
    /**
     * One list of cells per answer word, in sorted word order. A row's letters joined together
     * equal its word in uppercase.
     */
    public List<List<WordTripGameCell>> gridRows = new ArrayList<>();
    public float textSize;
    public Rect textBounds;
    /**
     * Wheel cells in the order the finger reached them, with no repeats. A LinkedList is used so
     * the tail can be read and trimmed while backtracking.
     */
    public LinkedList<WordTripGameCell> selectedCells = new LinkedList<>();
    public Path selectionPath = new Path();
    /**
     * (-1, -1) means no finger is down, and updateSelectionPath then leaves off the segment to the
     * finger.
     */
    public PointF touchPoint;
    /**
     * The size the current layout was built for. Both start at 0, so the first draw with a real
     * size triggers layout.
     */
    public int viewWidth;
    public int viewHeight;

    public WordGameListener gameHelper;
    /**
     * Grid words already solved. A word in this list is rejected on release even if it spells a
     * row.
     */
    public List<String> foundWords = new ArrayList<>();
    /**
     * Cells drawn last, in black, over everything else while they are animated.
     */
    public List<WordTripGameCell> flyingCells = new ArrayList<>();

    public WordTripGameView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        touchPoint = new PointF(-1, -1);

        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setColor(Color.BLACK);
        basePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.stroke) / 2);

        strokePaint = PaintFactory.createPaint(basePaint, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.YELLOW);

        fillPaint = PaintFactory.createPaint(strokePaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.GREEN);

        letterPaint = PaintFactory.createPaint(fillPaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
        letterPaint.setColor(Color.WHITE);
        letterPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.pt_sans_caption_bold));

        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setColor(Color.parseColor("#84014F"));
        // layoutGrid overwrites this width with 0.3 of the wheel cell size, so this value only
        // holds until the first layout.
        pathPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.stroke) * 15);

        wheelLetterPaint = PaintFactory.createPaint(pathPaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
        wheelLetterPaint.setTextAlign(Paint.Align.CENTER);
        wheelLetterPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.pt_sans_caption_bold));
        wheelLetterPaint.setStyle(Paint.Style.FILL);
        wheelLetterPaint.setColor(Color.WHITE);

        wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wordPaint.setTextAlign(Paint.Align.CENTER);
        wordPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.pt_sans_caption_bold));
        wordPaint.setStyle(Paint.Style.FILL);

        // Decoded once and drawn with a null source rect, so each bitmap is scaled to fill
        // whichever cell or wheel rect it is drawn into.
        emptyCellBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.word_trip_empty_cell);
        filledCellBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.word_trip_filled_cell);
        circleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle_for_word_trip);
        letterBuilder = new StringBuilder();
        textBounds = new Rect();
    }

    /**
     * Adds a wheel cell to the drag only if it is in STATE_EMPTY and not yet chosen, and moves it
     * to DEFAULT_STATE. The path is rebuilt either way, so it keeps following the finger even when
     * nothing is added.
     */
    public final void selectCell(WordTripGameCell cell) {
        if (cell.getState() == WordTripGameCell.STATE_EMPTY && !selectedCells.contains(cell)) {
            cell.setState(DEFAULT_STATE);
            selectedCells.add(cell);
        }
        updateSelectionPath();
    }

    // Lays out the answer grid in one to four columns depending on the word count, then the letter wheel
    public final void layoutGrid(int viewWidth) {
        // Old rows are dropped first. With no words the grid stays empty, and the method returns
        // before the wheel is rebuilt.
        gridRows.clear();
        if (words.isEmpty()) return;
        // The field is sorted before the copy, so onDraw can rely on row i holding the same word
        // across layouts. Each column's width below is read from its last word, which assumes the
        // order puts longer words later.
        Collections.sort(words, LengthComparator.BY_LENGTH);
        List<String> words = new ArrayList<>(this.words);

        final int MAX_LENGTH = 4;
        cellSize = 0;

        // One column: the cell side is 0.9 of the width divided by the longest word, but never by
        // fewer than 4 letters. On a 1080-pixel view with 6 letters at most, cellSize = 0.9*1080/6
        // = 162.
        if (words.size() <= 4) {
            int maxLength = words.get(words.size() - 1).length();
            cellSize = (int) (0.9f * this.viewWidth / (maxLength < MAX_LENGTH ? MAX_LENGTH : maxLength));

            gridBounds = new RectF(viewWidth * 0.05f,
                    viewHeight * 0.05f,
                    viewWidth * 0.95f,
                    viewHeight * 0.05f + words.size() * cellSize);
            // Centers the grid vertically in the top 55% of the view. The horizontal bounds stay
            // at 5% to 95% of the width.
            gridBounds.offsetTo(gridBounds.left, viewHeight * 0.55f / 2 - gridBounds.height() / 2);
            int rowIndex = 0;
            for (String word : words) {
                List<WordTripGameCell> cells = new ArrayList<>();
                for (int i = 0; i < word.length(); i++) {
                    // Every row starts where the longest word would start when centered, so the
                    // rows line up on the left. In the example the grid center is 540 and the
                    // longest word spans 972, so each row starts at x = 54.
                    RectF rect = new RectF(gridBounds.left + gridBounds.width() / 2 - maxLength * cellSize / 2f + i * cellSize,
                            gridBounds.top + cellSize * rowIndex,
                            gridBounds.left + gridBounds.width() / 2 - maxLength * cellSize / 2f + i * cellSize + cellSize,
                            gridBounds.top + cellSize * rowIndex + cellSize);
                    WordTripGameCell cell = new WordTripGameCell(rect);
                    // The letter is stored in uppercase to match the wheel letters, while the
                    // original case decides the bonus flag.
                    cell.setLetter(String.valueOf(word.charAt(i)).toUpperCase());
                    cell.setBonusWord(Character.isUpperCase(word.charAt(i)));
                    cells.add(cell);
                }
                rowIndex++;
                gridRows.add(cells);
            }
        } else if (words.size() <= 18) {
            // Two columns: floor(0.5 + n/2) is the ceiling of n/2, so with 7 words the first
            // column gets 4 rows and the second gets 3.
            int maxRow = (int) Math.floor(0.5f + words.size() / 2f);
            int firstColLength = words.get(maxRow - 1).length();
            int secondColLength = words.get(words.size() - 1).length();
            int sum = firstColLength + secondColLength;
            // The width comes from the two columns' longest words. Dividing by at least maxRow
            // keeps the grid height, cellSize*maxRow, no larger than 0.85 of the view width.
            // Lengths 4 and 5 on a 1080-pixel view give cellSize = 0.85*1080/9 = 102.
            cellSize = (int) (0.85f * this.viewWidth / (sum < maxRow ? maxRow : sum));

            gridBounds = new RectF(viewWidth * 0.05f,
                    viewHeight * 0.05f,
                    viewWidth * 0.95f,
                    viewHeight * 0.05f + cellSize * maxRow);
            gridBounds.offsetTo(gridBounds.left, viewHeight * 0.55f / 2 - gridBounds.height() / 2);
            int rowIndex = 0;
            int colIndex = 0;
            for (String word : words) {
                List<WordTripGameCell> cells = new ArrayList<>();
                for (int i = 0; i < word.length(); i++) {
                    // The second column is shifted by the first column's width plus a gap of 5% of
                    // the grid width: 102*4 + 972*0.05 = 456.6 pixels in the example.
                    RectF rect = new RectF(gridBounds.left + cellSize * i + cellSize * colIndex * firstColLength + gridBounds.width() * colIndex * 0.05f,
                            gridBounds.top + cellSize * rowIndex,
                            gridBounds.left + cellSize * i + cellSize * colIndex * firstColLength + gridBounds.width() * colIndex * 0.05f + cellSize,
                            gridBounds.top + cellSize * rowIndex + cellSize);
                    WordTripGameCell cell = new WordTripGameCell(rect);
                    cell.setLetter(String.valueOf(word.charAt(i)).toUpperCase());
                    cell.setBonusWord(Character.isUpperCase(word.charAt(i)));
                    cells.add(cell);
                }
                rowIndex++;
                // Once a column holds maxRow words, the next word starts at the top of the next
                // column.
                if (rowIndex >= maxRow) {
                    colIndex++;
                    rowIndex = 0;
                }
                gridRows.add(cells);
            }
        } else if (words.size() <= 27) {
            // Three columns of ceil(n/3) rows. With 20 words that is 7 rows, so the column widths
            // come from the words at indices 6, 13 and 19.
            int maxRow = (int) Math.ceil(words.size() / 3f);
            int firstColLength = words.get(maxRow - 1).length();
            int secondColLength = words.get(maxRow * 2 - 1).length();
            int thirdColLength = words.get(words.size() - 1).length();
            int sum = firstColLength + secondColLength + thirdColLength;
            cellSize = (int) (0.8f * this.viewWidth / (sum < maxRow ? maxRow : sum));

            gridBounds = new RectF(viewWidth * 0.05f,
                    viewHeight * 0.05f,
                    viewWidth * 0.95f,
                    viewHeight * 0.05f + cellSize * maxRow);
            gridBounds.offsetTo(gridBounds.left, viewHeight * 0.55f / 2 - gridBounds.height() / 2);
            // Here the x shift is kept in offset and recomputed only when the column changes. Each
            // recomputation adds the earlier columns' widths plus colIndex gaps of 5% of the grid
            // width.
            int offset = 0;
            int rowIndex = 0;
            int colIndex = 0;
            for (String word : words) {
                List<WordTripGameCell> cells = new ArrayList<>();
                for (int i = 0; i < word.length(); i++) {
                    RectF rect = new RectF(gridBounds.left + cellSize * i + offset,
                            gridBounds.top + cellSize * rowIndex,
                            gridBounds.left + cellSize * i + offset + cellSize,
                            gridBounds.top + cellSize * rowIndex + cellSize);
                    WordTripGameCell cell = new WordTripGameCell(rect);
                    cell.setLetter(String.valueOf(word.charAt(i)).toUpperCase());
                    cell.setBonusWord(Character.isUpperCase(word.charAt(i)));
                    cells.add(cell);
                }
                rowIndex++;
                if (rowIndex >= maxRow) {
                    colIndex++;
                    if (colIndex == 1) {
                        offset = (int) (cellSize * firstColLength + gridBounds.width() * colIndex * 0.05f);
                    }
                    if (colIndex == 2) {
                        offset = (int) (cellSize * firstColLength + cellSize * secondColLength + gridBounds.width() * colIndex * 0.05f);
                    }
                    rowIndex = 0;
                }
                gridRows.add(cells);
            }
        } else if (words.size() <= 32) {
            // Four columns of ceil(n/4) rows. 30 words give 8 rows, with column widths taken from
            // indices 7, 15, 23 and 29.
            int maxRow = (int) Math.ceil(words.size() / 4f);
            int firstColLength = words.get(maxRow - 1).length();
            int secondColLength = words.get(maxRow * 2 - 1).length();
            int thirdColLength = words.get(maxRow * 3 - 1).length();
            int forthColLength = words.get(words.size() - 1).length();
            int sum = firstColLength + secondColLength + thirdColLength + forthColLength;
            cellSize = (int) (0.75f * this.viewWidth / (sum < maxRow ? maxRow : sum));

            gridBounds = new RectF(viewWidth * 0.05f,
                    viewHeight * 0.05f,
                    viewWidth * 0.95f,
                    viewHeight * 0.05f + cellSize * maxRow);
            gridBounds.offsetTo(gridBounds.left, viewHeight * 0.55f / 2 - gridBounds.height() / 2);
            int offset = 0;
            int rowIndex = 0;
            int colIndex = 0;
            for (String word : words) {
                List<WordTripGameCell> cells = new ArrayList<>();
                for (int i = 0; i < word.length(); i++) {
                    RectF rect = new RectF(gridBounds.left + cellSize * i + offset,
                            gridBounds.top + cellSize * rowIndex,
                            gridBounds.left + cellSize * i + offset + cellSize,
                            gridBounds.top + cellSize * rowIndex + cellSize);
                    WordTripGameCell cell = new WordTripGameCell(rect);
                    cell.setLetter(String.valueOf(word.charAt(i)).toUpperCase());
                    cell.setBonusWord(Character.isUpperCase(word.charAt(i)));
                    cells.add(cell);
                }
                rowIndex++;
                if (rowIndex >= maxRow) {
                    colIndex++;
                    if (colIndex == 1) {
                        offset = (int) (cellSize * firstColLength + gridBounds.width() * colIndex * 0.05f);
                    }
                    if (colIndex == 2) {
                        offset = (int) (cellSize * firstColLength + cellSize * secondColLength + gridBounds.width() * colIndex * 0.05f);
                    }
                    if (colIndex == 3) {
                        offset = (int) (cellSize * firstColLength + cellSize * secondColLength + cellSize * thirdColLength + gridBounds.width() * colIndex * 0.05f);
                    }
                    rowIndex = 0;
                }
                gridRows.add(cells);
            }
        }

        // Grid letters fill 0.8 of a cell, and textSize takes the same value; onDraw reuses
        // textSize as a corner radius. The current-word text scales with the view width instead.
        letterPaint.setTextSize(cellSize * 0.8f);

        wordPaint.setTextSize(this.viewWidth * 0.08f);
        textSize = cellSize * 0.8f;

        // Wheel

        String task = level.getTask();
        // The wheel uses the level's task letters, shuffled again on every layout, so a resize
        // also moves the letters around the wheel.
        List<Character> letters = new ArrayList<>();
        for (int i = 0; i < task.length(); i++) {
            letters.add(task.charAt(i));
        }

        Collections.shuffle(letters);

        // With 7 letters the step is about 51.43 degrees, so every gap is the same.
        float sectorSize = 360f / letters.size();
        float heightBelowGrid = this.viewHeight - gridBounds.bottom;
        // The wheel is square: as large as the space under the grid allows, but at most 40% of the
        // view height. It sits on the bottom edge, centered horizontally.
        float wheelSize = heightBelowGrid > this.viewHeight * 0.4f ? this.viewHeight * 0.4f : heightBelowGrid;
        wheelBounds.set(this.viewWidth / 2f - wheelSize / 2f,
                viewHeight - wheelSize,
                this.viewWidth / 2f + wheelSize / 2f,
                viewHeight);

        float centerX = wheelBounds.centerX();
        float centerY = wheelBounds.top + wheelBounds.height() / 2;
        // Letter centers lie on a circle whose radius is 0.3 of the wheel width, or 0.25 with
        // three letters or fewer.
        double radius = wheelBounds.width() * (letters.size() > 3 ? 0.3f : 0.25f);

        // Each letter gets 70% of its share of the circumference. With an 800-pixel wheel, radius
        // 240 and 7 letters: 2π*240*0.7/7 ≈ 150.8 per cell, wheelCellSize ≈ 105.6, and a path
        // stroke of about 31.7.
        float itemSize = (float) (Math.PI * 2 * radius * 0.7f) / letters.size();
        wheelCellSize = itemSize * 0.7f;
        pathPaint.setStrokeWidth(wheelCellSize * 0.3f);

        wheelCells.clear();
        float startAngle = 0;
        // Angle 0 lies to the right of the center. Because screen y grows downward, increasing
        // angles place the letters clockwise.
        for (int i = 0; i < letters.size(); i++) {
            double cellAngle = startAngle;
            float x = (float) (centerX + radius * Math.cos(Math.toRadians(cellAngle)));
            float y = (float) (centerY + radius * Math.sin(Math.toRadians(cellAngle)));
            float halfCellSize = itemSize / 2;
            RectF cellRect = new RectF(x - halfCellSize,
                    y - halfCellSize,
                    x + halfCellSize,
                    y + halfCellSize);
            WordTripGameCell cell = new WordTripGameCell(cellRect);
            cell.setLetter(letters.get(i).toString().toUpperCase());
            // Wheel cells start in STATE_EMPTY, the only state selectCell accepts.
            cell.setState(WordTripGameCell.STATE_EMPTY);
            wheelCells.add(cell);
            startAngle += sectorSize;
        }

    }

    /**
     * Draws a letter centered in its cell at 0.8 of the cell height. Subtracting half of descent
     * plus ascent (ascent is negative) moves the baseline so the glyphs sit at the vertical
     * middle. The text size is set on the given paint, which keeps that size afterwards.
     */
    public final void drawCellLetter(Canvas canvas, WordTripGameCell cell, Paint wheelLetterPaint) {
        wheelLetterPaint.setTextSize(cell.getRect().height() * 0.8f);
        canvas.drawText(cell.getLetter(),
                cell.getRect().centerX(),
                cell.getRect().centerY() - (wheelLetterPaint.descent() + wheelLetterPaint.ascent()) / 2,
                wheelLetterPaint);
    }

    /**
     * Flies each selected letter to the grid cell at the same index, so toCells must hold at least
     * as many cells as fromCells; ACTION_UP passes a row whose letters equal the word, so the
     * sizes match. Copies travel instead of the wheel cells, so the wheel keeps its letters while
     * the copies are drawn on top.
     */
    public final void animateCellsTo(List<WordTripGameCell> fromCells, List<WordTripGameCell> toCells) {
        for (int i = 0; i < fromCells.size(); i++) {
            WordTripGameCell fromCell = fromCells.get(i);
            WordTripGameCell toCell = toCells.get(i);
            WordTripGameCell flyingCell = new WordTripGameCell(new RectF(fromCell.getRect()));
            flyingCell.setLetter(fromCell.getLetter());
            flyingCells.add(flyingCell);
            ValueAnimator rectAnimator = ValueAnimator.ofObject(new RectFEvaluator(), fromCell.getRect(), toCell.getRect());
            rectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            rectAnimator.setDuration(400);
            rectAnimator.addUpdateListener(new WordTripRectResetListener(this, flyingCell));
            rectAnimator.addListener(new WordTripRemoveListener(this, toCell, flyingCell));
            rectAnimator.start();
        }
        // Posted once per word, 100 ms after the end of the 400 ms flights.
        postDelayed(new WordTripFinishCheckRunnable(this), 500);
    }

    /**
     * Reuses one builder on every call, including once per frame from onDraw. The returned String
     * does not change when the builder is reused later.
     */
    public final String joinLetters(List<WordTripGameCell> cells) {
        letterBuilder.setLength(0);
        for (WordTripGameCell cell : cells) {
            letterBuilder.append(cell.getLetter());
        }
        return letterBuilder.toString();
    }

    /**
     * Moves each wheel letter to the slot of the letter at the same index in a random permutation.
     * The listener is called with a null view when the animation for the last index ends. A cell
     * whose target is itself calls shuffleWheel again and stops this loop.
     */
    public void shuffleWheel(View.OnClickListener listener) {
        List<WordTripGameCell> oldCells = new ArrayList<>(wheelCells);
        List<WordTripGameCell> targetCells = new ArrayList<>(wheelCells);
        Collections.shuffle(targetCells);
        for (int i = 0; i < oldCells.size(); i++) {
            WordTripGameCell fromCell = oldCells.get(i);
            WordTripGameCell toCell = targetCells.get(i);
            if (fromCell.equals(toCell)) {
                shuffleWheel(listener);
                break;
            }
            // The wheel cell itself is added to flyingCells, so while it moves it is drawn twice:
            // once in the wheel pass and again in black on top.
            flyingCells.add(fromCell);
            // Start and end are copies of the rects, so the endpoints do not follow later changes
            // to the cells' own rects.
            ValueAnimator rectAnimator = ValueAnimator.ofObject(new RectFEvaluator(), new RectF(fromCell.getRect()), new RectF(toCell.getRect()));
            rectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            rectAnimator.setDuration(400);
            rectAnimator.addUpdateListener(new WordTripRectListener(this, fromCell));
            int finalI = i;
            rectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    flyingCells.remove(fromCell);
                    postInvalidate();
                    // Only the end of the last index's animation fires the listener. All these
                    // animators share the same duration.
                    if (finalI == oldCells.size() - 1) {
                        listener.onClick(null);
                    }
                }
            });
            rectAnimator.start();
        }
    }

    /**
     * A null event resets the touch point to the (-1, -1) marker.
     */
    public final void setTouchPoint(MotionEvent event) {
        if (event == null) {
            touchPoint.set(-1, -1);
        } else {
            touchPoint.x = event.getX();
            touchPoint.y = event.getY();
        }
    }

    /**
     * Rebuilds the path from scratch. It starts at the first chosen letter's center, joins each
     * later center in drag order and, while a finger is down, ends at the finger. With no letters
     * chosen the path stays empty, so the finger alone draws nothing.
     */
    public final void updateSelectionPath() {
        selectionPath.reset();
        for (WordTripGameCell item : selectedCells) {
            if (selectionPath.isEmpty()) {
                selectionPath.moveTo(item.getRect().centerX(), item.getRect().centerY());
            } else {
                selectionPath.lineTo(item.getRect().centerX(), item.getRect().centerY());
            }
        }
        if (!selectionPath.isEmpty() && (touchPoint.x != -1 || touchPoint.y != -1)) {
            selectionPath.lineTo(touchPoint.x, touchPoint.y);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is laid out or drawn until a level is set.
        if (level == null) {
            return;
        }

        // Layout happens lazily on the first draw and again after any size change. It builds fresh
        // cells and reshuffles the wheel, and the grid cells' states are carried over to them.
        if (viewWidth != getWidth() || viewHeight != getHeight()) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            List<List<WordTripGameCell>> oldRows = new ArrayList<>(gridRows);
            layoutGrid(viewWidth);
            // The words keep their sorted order, so row i holds the same word as before.
            for (int i = 0; i < oldRows.size() && i < gridRows.size(); i++) {
                for (int j = 0; j < oldRows.get(i).size(); j++) {
                    gridRows.get(i).get(j).setState(oldRows.get(i).get(j).getState());
                }
            }
        }

        // Solved cells get a filled tile with a white letter, and hinted cells an empty tile with
        // a black letter. Any state other than these and DEFAULT_STATE draws nothing for the cell.
        for (List<WordTripGameCell> row : gridRows) {
            for (WordTripGameCell cell : row) {
                if (cell.getState() != DEFAULT_STATE) {
                    switch (cell.getState()) {
                        case WordTripGameCell.STATE_FINISH: {
                            letterPaint.setColor(Color.WHITE);
                            canvas.drawBitmap(filledCellBitmap, null, cell.getRect(), letterPaint);
                            canvas.drawText(cell.getLetter().toUpperCase(), cell.getRect().centerX(), cell.getRect().centerY() -
                                            (letterPaint.descent() + letterPaint.ascent()) / 2, letterPaint);
                            break;
                        }
                        case WordTripGameCell.STATE_HINT: {
                            letterPaint.setColor(Color.BLACK);
                            canvas.drawBitmap(emptyCellBitmap, null, cell.getRect(), letterPaint);
                            canvas.drawText(cell.getLetter().toUpperCase(), cell.getRect().centerX(), cell.getRect().centerY() -
                                    (letterPaint.descent() + letterPaint.ascent()) / 2, letterPaint);
                        }
                    }
                } else {
                    canvas.drawBitmap(emptyCellBitmap, null, cell.getRect(), letterPaint);
                }
            }
        }

        // Wheel background, stretched to the wheel bounds.
        canvas.drawBitmap(circleBitmap, null, wheelBounds, null);

        if (!selectionPath.isEmpty()) {
            // Stroke style is set for the path and switched back to fill below, because the same
            // paint then fills the highlights behind chosen wheel letters.
            pathPaint.setStyle(Paint.Style.STROKE);
            pathPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawPath(selectionPath, pathPaint);
        }

        // Reset on every frame because the flying-cell pass at the end leaves this paint black.
        wheelLetterPaint.setColor(Color.WHITE);
        pathPaint.setStyle(Paint.Style.FILL);

        // The current word is shown in a rounded box in the path color. Its text baseline sits at
        // 57% of the view height, with padding of 3% of the view width on every side (32.4 pixels
        // on a 1080-pixel view).
        String word = joinLetters(selectedCells);
        wordPaint.getTextBounds(word, 0, word.length(), textBounds);

        if (!word.isEmpty()) {
            wordPaint.setColor(pathPaint.getColor());
            float xOffset = 0.03f;
            canvas.drawRoundRect(viewWidth * 0.5f - textBounds.width() / 2f - viewWidth * xOffset,
                    viewHeight * 0.57f - textBounds.height() - viewWidth * xOffset,
                    viewWidth * 0.5f + textBounds.width() / 2f + viewWidth * xOffset,
                    viewHeight * 0.57f + viewWidth * xOffset,
                    textSize,
                    textSize,
                    wordPaint);
            wordPaint.setColor(Color.WHITE);
            canvas.drawText(word, viewWidth * 0.5f, viewHeight * 0.57f, wordPaint);
        }

        // A chosen letter gets its filled rounded square before its letter is drawn, so the letter
        // stays on top.
        for (WordTripGameCell cell : wheelCells) {
            if (selectedCells.contains(cell)) {
                canvas.drawRoundRect(cell.getRect(), textSize, textSize, pathPaint);
            }
            drawCellLetter(canvas, cell, wheelLetterPaint);
        }

        wheelLetterPaint.setColor(Color.BLACK);
        for (WordTripGameCell cell : flyingCells) {
            drawCellLetter(canvas, cell, wheelLetterPaint);
        }
    }

    /**
     * Returns the same RectF instance from every call, so one evaluator must not be shared between
     * animators whose values are held at the same time; each animation here builds its own. Each
     * edge comes from PaintFactory.interpolate called with the end, the start and the fraction.
     */
    public class RectFEvaluator implements TypeEvaluator {
        public RectF result = new RectF();

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            RectF startRectF = (RectF) startValue;
            RectF endRectF = (RectF) endValue;

            result.bottom = PaintFactory.interpolate(endRectF.bottom, startRectF.bottom, fraction, startRectF.bottom);
            result.top = PaintFactory.interpolate(endRectF.top, startRectF.top, fraction, startRectF.top);
            result.left = PaintFactory.interpolate(endRectF.left, startRectF.left, fraction, startRectF.left);
            result.right = PaintFactory.interpolate(endRectF.right, startRectF.right, fraction, startRectF.right);
            return result;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The wheel cell under the finger, taken as the first whose rect contains the point. Grid
        // cells are never touch targets.
        WordTripGameCell cell = null;
        float x = event.getX();
        float y = event.getY();

        for (WordTripGameCell resultCell : wheelCells) {
            if (resultCell.getRect().contains(x, y)) {
                cell = resultCell;
                break;
            }
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (cell == null) {
                    // Returning false for a press outside every letter means the view is not sent
                    // the rest of that gesture, so a drag cannot start between letters.
                    return false;
                } else {
                    selectCell(cell);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                setTouchPoint(event);

                // Off the letters, only the trailing segment follows the finger.
                if (cell == null) {
                    updateSelectionPath();
                } else {
                    // A letter already in the drag is never added again. Only returning to the
                    // second-to-last letter changes the drag.
                    if (!selectedCells.contains(cell)) {
                        selectCell(cell);
                    } else {
                        // Moving back onto the previous cell drops the last selected one
                        if (selectedCells.size() >= 2 && selectedCells.get(selectedCells.size() - 2).equals(cell)) {
                            while (!selectedCells.getLast().equals(cell)) {
                                WordTripGameCell removedCell = selectedCells.removeLast();
                                removedCell.setState(WordTripGameCell.STATE_EMPTY);
                            }
                        }
                        updateSelectionPath();
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                // A gesture taken away mid-drag frees its letters without checking a word.
                setTouchPoint(null);
                for (WordTripGameCell selectedCell : selectedCells) {
                    selectedCell.setState(WordTripGameCell.STATE_EMPTY);
                }
                selectedCells.clear();
                updateSelectionPath();
                break;
            }

            case MotionEvent.ACTION_UP: {
                // The touch point is cleared first, so the path rebuilt at the end has no trailing
                // segment.
                setTouchPoint(null);

                StringBuilder selectedWordBuilder = new StringBuilder();
                for (WordTripGameCell wheelCell : selectedCells) {
                    selectedWordBuilder.append(wheelCell.getLetter());
                }

                String selectedWord = selectedWordBuilder.toString();
                List<WordTripGameCell> found = null;
                // Compares the uppercase selected word with each row's letters. A row counts only
                // if the word is not already solved, so repeating a solved word falls through to
                // the checks below.
                for (List<WordTripGameCell> row : gridRows) {
                    StringBuilder rowWordBuilder = new StringBuilder();
                    for (WordTripGameCell gameCell : row) {
                        rowWordBuilder.append(gameCell.getLetter());
                    }
                    if (selectedWord.equals(rowWordBuilder.toString()) && !foundWords.contains(selectedWord)) {
                        found = row;
                        break;
                    }
                }

                if (found != null) {
                    foundWords.add(selectedWord);
                    animateCellsTo(selectedCells, found);
                } else if (!foundWords.contains(selectedWord) && (WordDictionary.checkWord(selectedWord) == 1)) {
                    wordFoundListener.onWordFound(selectedWord, gridBounds);
                } else {
                    SoundManager.playSound(SoundManager.SoundEffect.WRONG_WORD);
                }
                // The selection is released only after animateCellsTo has read it. That method
                // reads it synchronously, so clearing it here does not affect the flights.
                for (WordTripGameCell selectedCell : selectedCells) {
                    selectedCell.setState(WordTripGameCell.STATE_EMPTY);
                }
                selectedCells.clear();
                updateSelectionPath();
            }
        }
        return true;
    }
}
