/*
 * Draws a word-fill puzzle grid from a level and lets the player spell its words by dragging
 * through letter cells that touch side by side. The first onDraw at a new size lays out the cells
 * from the level; each draw after that paints cached board and outline bitmaps with the per-cell
 * state colors and letters between them. Touch events build an ordered selection, and lifting the
 * finger or leaving the grid passes it to checkSelection. checkSelection marks a matching word as
 * found, records it and calls celebrateCompletion once no words remain. showHintPath and
 * revealNextCell share hintWord, remainingWords and paletteIndex with that path; a level must be
 * set before anything is drawn, and host is cast to BaseGameActivity wherever it is used.
 */
package com.jalsario.words.game.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.model.fill_words.FillWord;
import com.jalsario.words.model.fill_words.FillWordGameCell;
import com.jalsario.words.model.fill_words.FillWordGameCellJson;
import com.jalsario.words.model.fill_words.FillWordJson;
import com.jalsario.words.model.fill_words.FillWordsLevelJson;

import app.wordgame.GameDataManager;
import app.wordgame.WordApp;
import app.game.anim.WordGameListener;
import app.game.anim.view.FillWordsFinishRunnable;
import app.game.anim.view.FillWordsRedrawRunnable;
import app.game.anim.view.FillWordsTextSizeListener;
import app.game.anim.view.FillWordsUnlockRunnable;
import app.game.anim.view.PaintTextSizeUpdater;
import app.promo.SoundManager;
import app.promo.SoundManager.SoundEffect;
import app.promo.WordDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

// Cell states: -1 blocked, 0 empty, 1 letter, 2 selected, 3 revealed by a hint, 4 part of a found word.
public class FillWordsGameView extends View {
    /**
     * Default fillMode; in layout, mode 0 turns every cell that belongs to no word into a blocked
     * cell.
     */
    public static final int INITIAL_MODE = 0;
    /**
     * Both sizes are replaced from the level at each layout.
     */
    public int columns = 4;
    public int rows = 4;
    /**
     * Indexed [column][row] and null until the first layout with a level, so touch hit-testing
     * skips the grid until then.
     */
    public FillWordGameCell[][] cells;
    /**
     * Ordered path of the cells dragged so far; its last element is the cell that a move must sit
     * next to.
     */
    public LinkedList<FillWordGameCell> selectedCells = new LinkedList<>();
    /**
     * Cells revealed for the current hintWord; when that word completes they take its palette
     * color.
     */
    public LinkedList<FillWordGameCell> hintCells = new LinkedList<>();
    /**
     * Side of each square cell in pixels: boardSize divided by the larger of columns and rows. For
     * example, a 1000x800 view gives boardSize 720, and a 6x4 grid then gets cells of 120.
     */
    public int cellSize;
    public FillWordsLevelJson level;
    /**
     * Size seen at the last layout; onDraw lays out again whenever the view size differs from it.
     */
    public int lastWidth;
    public int lastHeight;
    /**
     * Level words not yet found; once it is empty the level is complete.
     */
    public List<FillWord> remainingWords = new ArrayList<>();
    public int primaryColor = Color.parseColor("#6051A6");
    public float primaryRadius = getResources().getDimensionPixelSize(R.dimen.border_primary_radius);
    /**
     * Starts as the exact cell area, is grown by 2% of boardSize on each side, and is also the
     * rectangle passed to popups.
     */
    public RectF boardRect;
    /**
     * 90% of the view's smaller side.
     */
    public int boardSize;
    public int secondaryColor = Color.parseColor("#57388C");
    public float secondaryRadius = getResources().getDimensionPixelSize(R.dimen.border_secondary_radius);
    /**
     * The grown board rect, stretched and nudged upward. It is painted in secondaryColor behind
     * the board, so it shows as an uneven border around it.
     */
    public RectF frameRect;

    public int gridColor = Color.parseColor("#797BBB");
    public int hintColor = Color.parseColor("#960651");
    /**
     * Chooses what cells outside every word become at layout: 1 gives random alphabet letters, 0
     * gives blocked cells, and any other value leaves them empty.
     */
    public int fillMode = INITIAL_MODE;

    /**
     * Colors for found words, used in turn; paletteIndex wraps back to 0 after the tenth.
     */
    public int[] wordPalette = {
            ContextCompat.getColor(WordApp.instance, R.color.colorFillWords1),
            ContextCompat.getColor(WordApp.instance, R.color.colorFillWords2),
            ContextCompat.getColor(WordApp.instance, R.color.colorFillWords3),
            ContextCompat.getColor(WordApp.instance, R.color.colorFillWords4),
            ContextCompat.getColor(WordApp.instance, R.color.colorFillWords5),
            ContextCompat.getColor(WordApp.instance, R.color.colorFillWords6),
            ContextCompat.getColor(WordApp.instance, R.color.colorFillWords7),
            ContextCompat.getColor(WordApp.instance, R.color.colorFillWords8),
            ContextCompat.getColor(WordApp.instance, R.color.colorFillWords9),
            ContextCompat.getColor(WordApp.instance, R.color.colorFillWords10)
    };
    /**
     * Palette slot the next found word gets; cells being dragged are also drawn in this color.
     */
    public int paletteIndex = 0;
    /**
     * Palette index of each found cell; a found cell with no entry is drawn green.
     */
    public Map<FillWordGameCell, Integer> cellColorIndex = new HashMap<>();
    public List<FillWord> foundWords = new ArrayList<>();
    /**
     * One text paint per cell, so a single letter can grow and shrink; these paints are used only
     * once highlightActive is true.
     */
    public Map<FillWordGameCell, Paint> cellPaints = new HashMap<>();
    public PopupListener popupListener;
    public WordGameListener host;
    /**
     * Word currently being hinted; it stays chosen across calls until it is found.
     */
    public FillWord hintWord;
    /**
     * Frame, board and grid cell fills drawn once per size; null makes the next draw rebuild both
     * cached bitmaps.
     */
    public Bitmap boardBitmap;
    public Paint backgroundPaint;
    public Paint textPaint;
    public Paint cellPaint;
    public Paint strokePaint;
    /**
     * Cell outlines, drawn over the letters and state fills.
     */
    public Bitmap selectionBitmap;
    public Bitmap blockedBitmap;
    /**
     * Holds the three bitmaps so that detaching the view can recycle them.
     */
    public List<Bitmap> bitmapCache;
    /**
     * Set when any letter animation starts; from then on each letter draws with its own paint from
     * cellPaints.
     */
    public boolean highlightActive;
    /**
     * Gates showHintPath only; revealNextCell does not check it.
     */
    public boolean hintsEnabled;

    /**
     * Builds the shared paints and decodes the blocked-cell image; text size is set later at
     * layout, once the cell size is known.
     */
    public FillWordsGameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.BLACK);
        backgroundPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.stroke));
        backgroundPaint.setStyle(Paint.Style.FILL);
        cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cellPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(GameDataManager.getInstance().getTypeface());

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(primaryColor);
        strokePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.stroke));
        strokePaint.setStyle(Paint.Style.STROKE);

        blockedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blocked_rect);
    }

    /**
     * Plays the select sound, appends the cell to the given list (the selection or hintCells) and
     * makes its letter pop. The pop animates the cell's own paint from the base text size to 1.5
     * times that size and back over 300 ms, e.g. 60, 90, 60.
     */
    public final void highlightCell(final FillWordGameCell cell, LinkedList<FillWordGameCell> cells) {
        SoundManager.playSound(SoundEffect.WORD_SELECT);
        cells.add(cell);

        // Per-cell paints exist only after the first layout; before that only the sound and the
        // list append happen.
        Paint bigTextPaint = cellPaints.get(cell);
        if (bigTextPaint != null) {
            ValueAnimator cellTextSizeAnimator = ValueAnimator.ofFloat(textPaint.getTextSize(), textPaint.getTextSize() * 1.5f, textPaint.getTextSize());
            cellTextSizeAnimator.setDuration(300);
            cellTextSizeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            cellTextSizeAnimator.addUpdateListener(new PaintTextSizeUpdater(bigTextPaint));
            cellTextSizeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                    highlightActive = true;
                }
            });
            cellTextSizeAnimator.start();
        }
    }

    /**
     * Lays out the grid when the size changes, rebuilds the cached bitmaps when they are missing,
     * then paints in layers: board bitmap, state fills, letters, and the outline bitmap last.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing can be drawn until the view is measured and a level is set.
        if (getWidth() == 0 || getHeight() == 0 || level == null) {
            return;
        }

        // Layout runs only when the view size changes. It rebuilds the cells and resets the
        // selection and remaining words from the level, keeping the words found and the hint
        // letters revealed at an earlier size.
        if ((lastWidth != getWidth() || lastHeight != getHeight()) && level != null) {
            lastWidth = getWidth();
            lastHeight = getHeight();

            boardSize = (int) (Math.min(lastWidth, lastHeight) * 0.9f);

            columns = level.getColumns();
            rows = level.getRows();
            int width = getWidth();
            int height = getHeight();

            if (level != null) {
                columns = level.getColumns();
                rows = level.getRows();
            }

            // Dividing by the larger dimension makes the grid fit both across and down; a 720
            // board with 5 columns and 8 rows gives cells of 90.
            cellSize = boardSize / (columns < rows ? rows : columns);

            // Letters take 60% of the cell height, e.g. 72 for a 120 cell.
            textPaint.setTextSize(cellSize * 0.6f);

            // These offsets center the cell area in the view; with width 1000 and 6 cells of 120,
            // the left edge sits at 140.
            float boardXOffset = (width - (columns * cellSize)) / 2f;
            float boardYOffset = (height - (rows * cellSize)) / 2f;

            boardRect = new RectF(boardXOffset, boardYOffset, boardXOffset + (columns * cellSize), boardYOffset + (rows * cellSize));

            // Indexed [column][row]. Level cell coordinates map getX to the column and getY to the
            // row, and they must lie inside the grid. The cells of an earlier layout give their
            // found and hint-revealed states to the new ones below.
            FillWordGameCell[][] oldCells = cells;
            cells = new FillWordGameCell[columns][rows];
            for (int i = 0; i < columns; i++) {
                for (int j = 0; j < rows; j++) {
                    float left = boardRect.left + i * cellSize;
                    float top = boardRect.top + j * cellSize;

                    RectF rectF = new RectF(left, top, left + cellSize, top + cellSize);
                    cells[i][j] = new FillWordGameCell(i, j, rectF);
                }
            }

            // A negative inset grows the rect; with boardSize 720 each side moves out by 14.4 px.
            boardRect.inset(-boardSize * 0.02f, -boardSize * 0.02f);

            frameRect = new RectF(boardRect);
            frameRect.inset(0, -boardSize * 0.02f);
            frameRect.offset(0, -boardSize * 0.007f);

            // New paints replace the earlier entries for the same cells, and each starts at the
            // new base text size.
            if (width > 0 && height > 0) {
                for (int i = 0; i < columns; i++) {
                    for (int j = 0; j < rows; j++) {
                        Paint bigTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        bigTextPaint.setColor(Color.WHITE);
                        bigTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                        bigTextPaint.setTextAlign(Paint.Align.CENTER);
                        bigTextPaint.setTypeface(GameDataManager.getInstance().getTypeface());
                        bigTextPaint.setTextSize(textPaint.getTextSize());

                        cellPaints.put(cells[i][j], bigTextPaint);
                    }
                }
            }

            // Clearing boardBitmap is enough to rebuild both cached bitmaps, because the rebuild
            // check tests either of them for null.
            selectedCells.clear();
            hintCells.clear();
            remainingWords.clear();
            // The cached board and grid bitmaps are drawn again for the new size.
            boardBitmap = null;

            for (FillWordJson word : level.getWords()) {
                ArrayList<FillWordGameCell> wordCells = new ArrayList<>();
                for (FillWordGameCellJson cell : word.getCells()) {
                    FillWordGameCell wordCell = cells[cell.getX()][cell.getY()];
                    // After a resize, found (4) and hint-revealed (3) cells keep their state, and
                    // revealed ones go back into hintCells.
                    int oldState = oldCells != null ? oldCells[cell.getX()][cell.getY()].getState() : FillWordGameCell.STATE_FILLED;
                    wordCell.setState(oldState == FillWordGameCell.STATE_HINT || oldState == FillWordGameCell.STATE_DONE ? oldState : FillWordGameCell.STATE_FILLED);
                    if (oldState == FillWordGameCell.STATE_HINT) {
                        hintCells.add(wordCell);
                    }
                    wordCell.setLetter(cell.getLetter());

                    wordCells.add(wordCell);
                }
                FillWord fillWord = new FillWord(word.getWord(), wordCells);
                // Cells compare by grid position, so a word found before a resize, and the hint
                // word, are matched here and moved onto the new cells; a found word stays out of
                // the remaining words.
                for (FillWord foundWord : foundWords) {
                    if (foundWord.getCells().equals(wordCells)) {
                        foundWord.setCells(wordCells);
                    }
                }
                if (hintWord != null && hintWord.getCells().equals(wordCells)) {
                    hintWord = fillWord;
                }
                // Only the word's first cell decides whether it counts as found, so a word whose
                // first cell is in state 4 is left out of the remaining words.
                if (wordCells.get(0).getState() != FillWordGameCell.STATE_DONE) {
                    remainingWords.add(fillWord);
                }
            }

            // The generator is seeded from the clock, so filler letters differ at each layout.
            Random random = new Random(System.currentTimeMillis());

            String alphabet = GameDataManager.getInstance().getAlphabet();
            for (int i = 0; i < columns; i++) {
                for (int j = 0; j < rows; j++) {
                    // After the word cells are set, only cells that belong to no word are still
                    // empty.
                    if (cells[i][j].getState() == FillWordGameCell.STATE_EMPTY) {
                        switch (fillMode) {
                            case 1:
                                cells[i][j].setState(FillWordGameCell.STATE_FILLED);
                                cells[i][j].setLetter(String.valueOf(alphabet.charAt(random.nextInt(alphabet.length()))));
                                break;

                            case 0:
                                cells[i][j].setState(FillWordGameCell.STATE_DISABLED);
                                break;
                        }
                    }
                }
            }

            post(new FillWordsRedrawRunnable(this));
        }

        // Runs on the first draw, after a layout, and after detaching.
        if (boardBitmap == null || selectionBitmap == null) {
            // Detach recycles the blocked-cell image with the others, so it is decoded again.
            if (blockedBitmap.isRecycled()) {
                blockedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blocked_rect);
            }
            // ARGB_4444 uses two bytes per pixel, half of ARGB_8888, at the cost of color depth.
            boardBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            selectionBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            Canvas boardCanvas = new Canvas(boardBitmap);
            Canvas selectionCanvas = new Canvas(selectionBitmap);

            backgroundPaint.setColor(secondaryColor);
            // The frame goes down first so the board covers all of it except the stretched and
            // shifted edges.
            boardCanvas.drawRoundRect(frameRect, secondaryRadius, secondaryRadius, backgroundPaint);

            backgroundPaint.setColor(primaryColor);
            boardCanvas.drawRoundRect(boardRect, primaryRadius, primaryRadius, backgroundPaint);

            cellPaint.setColor(gridColor);
            // Every cell gets the grid color on the board bitmap and an outline on the separate
            // outline bitmap.
            for (int i = 0; i < columns; ++i) {
                for (int j = 0; j < rows; ++j) {
                    FillWordGameCell cell = cells[i][j];
                    drawCellShape(boardCanvas, cell);
                    selectionCanvas.drawRect(cell.getRect(), strokePaint);
                }
            }

            bitmapCache = new ArrayList<>();
            bitmapCache.add(boardBitmap);
            bitmapCache.add(selectionBitmap);
            bitmapCache.add(blockedBitmap);
        }

        canvas.drawBitmap(boardBitmap, 0, 0, backgroundPaint);

        for (int i = 0; i < columns; ++i) {
            for (int j = 0; j < rows; ++j) {
                final FillWordGameCell cell = cells[i][j];

                // States 0 and 1 draw no fill here, so the board's grid color shows through
                // beneath their letters.
                switch (cell.getState()) {
                    case FillWordGameCell.STATE_DISABLED: {
                        canvas.drawBitmap(blockedBitmap, null, cell.getRect(), cellPaint);
                        break;
                    }

                    // Dragged cells preview the color their word will get if it turns out to be
                    // correct.
                    case FillWordGameCell.STATE_PREVIEW: {
                        cellPaint.setColor(wordPalette[paletteIndex]);
                        drawCellShape(canvas, cell);
                        break;
                    }

                    case FillWordGameCell.STATE_DONE: {
                        Integer cellColor = cellColorIndex.get(cell);
                        if (cellColor != null) {
                            cellPaint.setColor(wordPalette[cellColor]);
                        } else {
                            cellPaint.setColor(Color.GREEN);
                        }

                        drawCellShape(canvas, cell);
                        break;
                    }

                    case FillWordGameCell.STATE_HINT: {
                        cellPaint.setColor(hintColor);
                        drawCellShape(canvas, cell);
                        break;
                    }
                }

                // The shared textPaint is used until any pop animation has started.
                Paint txtPaint = highlightActive && cellPaints.get(cell) != null ? cellPaints.get(cell) : textPaint;
                // Shifting by half of ascent plus descent centers the glyphs vertically. For
                // example, ascent -45 and descent 15 give -15, so the baseline sits 15 px below
                // the cell center.
                canvas.drawText(cell.getLetter(), cell.getRect().centerX(), cell.getRect().centerY() - (txtPaint.descent() + txtPaint.ascent()) / 2f, txtPaint);
            }
        }

        // Outlines go on last, so the letters and fills never cover the grid lines.
        canvas.drawBitmap(selectionBitmap, 0, 0, backgroundPaint);
    }

    /**
     * Fills a cell in cellPaint's color; each of the four grid-corner cells gets a rounded outer
     * corner to match the board. It draws a rounded rect, then two plain rects that square off the
     * other three corners. For the top-left cell, the rect starting radius below the top covers
     * both bottom corners, and the rect starting radius right of the left edge covers the
     * top-right corner.
     */
    public final void drawCellShape(Canvas canvas, FillWordGameCell cell) {
        if (cell.getGridX() == 0 && cell.getGridY() == 0) {
            canvas.drawRoundRect(cell.getRect(), primaryRadius, primaryRadius, cellPaint);
            canvas.drawRect(cell.getRect().left, cell.getRect().top + primaryRadius, cell.getRect().right, cell.getRect().bottom, cellPaint);
            canvas.drawRect(cell.getRect().left + primaryRadius, cell.getRect().top, cell.getRect().right, cell.getRect().bottom, cellPaint);
        } else if (cell.getGridX() == columns - 1 && cell.getGridY() == 0) {
            canvas.drawRoundRect(cell.getRect(), primaryRadius, primaryRadius, cellPaint);
            canvas.drawRect(cell.getRect().left, cell.getRect().top + primaryRadius, cell.getRect().right, cell.getRect().bottom, cellPaint);
            canvas.drawRect(cell.getRect().left, cell.getRect().top, cell.getRect().right - primaryRadius, cell.getRect().bottom, cellPaint);
        } else if (cell.getGridX() == 0 && cell.getGridY() == rows - 1) {
            canvas.drawRoundRect(cell.getRect(), primaryRadius, primaryRadius, cellPaint);
            canvas.drawRect(cell.getRect().left + primaryRadius, cell.getRect().top, cell.getRect().right, cell.getRect().bottom, cellPaint);
            canvas.drawRect(cell.getRect().left, cell.getRect().top, cell.getRect().right, cell.getRect().bottom - primaryRadius, cellPaint);
        } else if (cell.getGridX() == columns - 1 && cell.getGridY() == rows - 1) {
            canvas.drawRoundRect(cell.getRect(), primaryRadius, primaryRadius, cellPaint);
            canvas.drawRect(cell.getRect().left, cell.getRect().top, cell.getRect().right - primaryRadius, cell.getRect().bottom, cellPaint);
            canvas.drawRect(cell.getRect().left, cell.getRect().top, cell.getRect().right, cell.getRect().bottom - primaryRadius, cellPaint);
        } else {
            canvas.drawRect(cell.getRect(), cellPaint);
        }
    }

    /**
     * Runs only when no words remain and a host is set. Each found word's letters pop together,
     * one word after another: the first after 500 ms and each next one 400 ms later. With three
     * words the pops start at 500, 900 and 1300 ms, and the finish runnable is posted at 1700 +
     * 100 = 1800 ms.
     */
    public final void celebrateCompletion() {
        if (!remainingWords.isEmpty() || host == null) {
            return;
        }

        ((BaseGameActivity) host).hideTutorial();

        SoundManager.playSound(SoundEffect.WORDS_BUPM);

        long soundDelay = 500;
        for (FillWord foundWord : foundWords) {
            for (FillWordGameCell cell : foundWord.getCells()) {
                Paint bigTextPaint = cellPaints.get(cell);
                if (bigTextPaint != null) {
                    bigTextPaint.setTextSize(textPaint.getTextSize());

                    ValueAnimator cellTextSizeAnimator = ValueAnimator.ofFloat(textPaint.getTextSize(), textPaint.getTextSize() * 1.5f, textPaint.getTextSize());
                    cellTextSizeAnimator.setDuration(500);
                    cellTextSizeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    cellTextSizeAnimator.setStartDelay(soundDelay);
                    cellTextSizeAnimator.addUpdateListener(new FillWordsTextSizeListener(bigTextPaint));
                    cellTextSizeAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);

                            highlightActive = true;
                        }
                    });
                    cellTextSizeAnimator.start();
                }
            }
            soundDelay += 400;
        }

        postDelayed(new FillWordsFinishRunnable(this), soundDelay + 100);
    }

    /**
     * Reads the selected letters in drag order and compares the string with the words still
     * remaining. A match marks the word found: its cells get state 4, their palette color and the
     * correct sound, and the word is removed from the remaining words.
     */
    public final void checkSelection() {
        StringBuilder sb = new StringBuilder();
        for (FillWordGameCell cell : selectedCells) {
            sb.append(cell.getLetter());
        }

        boolean isCorrect = false;
        FillWord selectedWord = null;

        String selectedString = sb.toString();
        for (FillWord word : remainingWords) {
            if (word.getWord().equals(selectedString)) {
                isCorrect = true;
                selectedWord = word;
                for (FillWordGameCell cell : selectedCells) {
                    cell.setState(FillWordGameCell.STATE_DONE);
                }
                break;
            }
        }

        // A wrong selection sends its cells back to plain letters, except hint-revealed cells,
        // which stay revealed.
        for (FillWordGameCell cell : selectedCells) {
            cell.setState(isCorrect ? FillWordGameCell.STATE_DONE : (cell.getState() == FillWordGameCell.STATE_HINT ? FillWordGameCell.STATE_HINT : FillWordGameCell.STATE_FILLED));
        }

        // A miss that equals a level word means that word was already found, so only the wrong
        // sound plays. A miss that is not a level word is looked up in the dictionary and shown as
        // a bonus word when the lookup returns 1.
        if (!isCorrect) {
            boolean found = false;
            for (FillWordJson word : level.getWords()) {
                if (word.getWord().equals(selectedString)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                boolean onDict = WordDictionary.checkWord(selectedString) == 1;

                if (onDict) {
                    popupListener.showBonusWord(selectedString, boardRect);
                } else {
                    SoundManager.playSound(SoundEffect.WRONG_WORD);
                }
            } else {
                SoundManager.playSound(SoundEffect.WRONG_WORD);
            }
        } else {
            // Finding the hinted word by hand clears the hint, so the next hint picks a new word.
            if (hintWord != null && selectedWord.getWord().equals(hintWord.getWord())) {
                hintWord = null;
            }

            SoundManager.playSound(SoundEffect.CORRECT_WORD);
            recordFoundWord(selectedWord);
            remainingWords.remove(selectedWord);
            for (FillWordGameCell cell : selectedCells) {
                cellColorIndex.put(cell, paletteIndex);
            }
            // The palette index wraps after the last color, so the eleventh word reuses the first
            // color.
            ++paletteIndex;
            if (paletteIndex >= wordPalette.length) {
                paletteIndex = 0;
            }
            post(new FillWordsRedrawRunnable(this));

            celebrateCompletion();
        }

        // The delay grows with the selection length and is computed before the selection is
        // cleared; a 5-cell selection waits 1500 ms.
        postDelayed(new FillWordsUnlockRunnable(this), selectedCells.size() * 300L);

        selectedCells.clear();
    }

    /**
     * Shows the found-word popup when a listener is set, then appends the word to foundWords;
     * removing it from remainingWords is left to the caller.
     */
    public final void recordFoundWord(FillWord fillWord) {
        if (popupListener != null) {
            popupListener.show(fillWord.getWord(), boardRect);
        }
        foundWords.add(fillWord);
    }

    /**
     * Finds the cell under the finger by testing every cell's rect. Down starts a selection, Move
     * extends or trims it, and Up checks it; every handled event ends in a redraw.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        FillWordGameCell currentCell = null;
        if (cells != null) {
            outer:
            for (int i = 0; i < columns; i++) {
                for (int j = 0; j < rows; j++) {
                    if (cells[i][j].getRect().contains(x, y)) {
                        currentCell = cells[i][j];
                        break outer;
                    }
                }
            }
        }

        // Leaving the grid ends the drag early: any selection is checked at once, and the event is
        // not consumed.
        if (currentCell == null) {
            if (selectedCells.size() > 0) {
                checkSelection();
                refreshLayer();
            }
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only letter cells and hint-revealed cells can start a selection; blocked, empty
                // and found cells are ignored.
                if (currentCell.getState() != FillWordGameCell.STATE_FILLED && currentCell.getState() != FillWordGameCell.STATE_HINT) {
                    break;
                }

                if (currentCell.getState() == FillWordGameCell.STATE_FILLED) {
                    currentCell.setState(FillWordGameCell.STATE_PREVIEW);
                }
                highlightCell(currentCell, selectedCells);
                break;

            case MotionEvent.ACTION_MOVE:
                // A move adds a cell only when it shares a row or column with the last selected
                // cell and sits exactly one step away. After (2,3), the cell (2,4) is added, but
                // (3,4) or (2,5) is ignored.
                if ((currentCell.getState() == FillWordGameCell.STATE_FILLED || currentCell.getState() == FillWordGameCell.STATE_HINT) && !selectedCells.contains(currentCell) && selectedCells.size() > 0) {
                    int selectedLastX = selectedCells.getLast().getGridX();
                    int selectedLastY = selectedCells.getLast().getGridY();

                    if ((selectedLastX == currentCell.getGridX() && Math.abs(selectedLastY - currentCell.getGridY()) == 1) ||
                            (selectedLastY == currentCell.getGridY() && Math.abs(selectedLastX - currentCell.getGridX()) == 1)) {
                        if (currentCell.getState() != FillWordGameCell.STATE_HINT) {
                            currentCell.setState(FillWordGameCell.STATE_PREVIEW);
                        }
                        highlightCell(currentCell, selectedCells);
                    }
                }

                // Dragging back onto an earlier selected cell drops every cell after it and
                // returns those cells to plain letters; hint-revealed cells stay revealed.
                if ((currentCell.getState() == FillWordGameCell.STATE_PREVIEW || currentCell.getState() == FillWordGameCell.STATE_HINT) && selectedCells.contains(currentCell)) {
                    if (selectedCells.indexOf(currentCell) != selectedCells.size() - 1) {
                        while (!selectedCells.getLast().equals(currentCell)) {
                            selectedCells.getLast().setState(selectedCells.getLast().getState() == FillWordGameCell.STATE_HINT ? FillWordGameCell.STATE_HINT : FillWordGameCell.STATE_FILLED);
                            selectedCells.removeLast();
                        }
                    }
                }
                break;

            // Lifting the finger checks the whole selection.
            case MotionEvent.ACTION_UP:
                checkSelection();
                break;
        }

        refreshLayer();

        return true;
    }

    /**
     * Drops any view layer so the next frame draws straight from onDraw, then asks for that frame.
     */
    public final void refreshLayer() {
        if (getLayerType() != View.LAYER_TYPE_NONE) {
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
        invalidate();
    }

    /**
     * When hints are enabled, picks a random remaining word if none is hinted yet. It then builds
     * a path through the centers of that word's cells in order and passes it to the host's
     * tutorial hand animation.
     */
    public final void showHintPath() {
        if (!hintsEnabled) {
            return;
        }

        if (remainingWords.size() > 0 && hintWord == null) {
            Random random = new Random(System.currentTimeMillis());
            hintWord = remainingWords.get(random.nextInt(remainingWords.size()));
        }

        if (hintWord == null) {
            return;
        }

        Path path = new Path();
        for (FillWordGameCell cell : hintWord.getCells()) {
            if (hintWord.getCells().indexOf(cell) == 0) {
                path.moveTo(cell.getRect().centerX(), cell.getRect().centerY());
            } else {
                path.lineTo(cell.getRect().centerX(), cell.getRect().centerY());
            }
        }


        if (host != null) {
            ((BaseGameActivity) host).animateTutorialHand(path);
        }

    }

    /**
     * Reveals the next unrevealed cell of the hinted word, choosing a random remaining word first
     * when there is none. When every cell of that word is revealed, the word is colored, recorded
     * and removed as found, and the path for a new hint is shown.
     */
    public void revealNextCell() {
        if (remainingWords.size() > 0 && hintWord == null) {
            hintCells.clear();
            Random random = new Random(System.currentTimeMillis());
            hintWord = remainingWords.get(random.nextInt(remainingWords.size()));
        }

        if (hintWord == null) {
            return;
        }

        // Reveals only the first cell in word order that is not yet revealed, so one call uncovers
        // one letter.
        boolean updated = false;
        for (FillWordGameCell cell : hintWord.getCells()) {
            if (cell.getState() == FillWordGameCell.STATE_HINT) {
                continue;
            }

            highlightCell(cell, hintCells);
            cell.setState(FillWordGameCell.STATE_HINT);
            updated = true;
            break;
        }

        int correct = 0;
        for (FillWordGameCell cell : hintWord.getCells()) {
            if (cell.getState() == FillWordGameCell.STATE_HINT) {
                correct++;
            }
        }

        if (correct == hintWord.getCells().size()) {
            for (FillWordGameCell cell : hintWord.getCells()) {
                cell.setState(FillWordGameCell.STATE_DONE);
            }

            // Colors only the cells collected in hintCells, which is cleared whenever a new hint
            // word is chosen.
            for (FillWordGameCell hintCell : hintCells) {
                cellColorIndex.put(hintCell, paletteIndex);
            }
            ++paletteIndex;
            if (paletteIndex >= wordPalette.length) {
                paletteIndex = 0;
            }
            hintCells.clear();

            recordFoundWord(hintWord);

            remainingWords.remove(hintWord);
            hintWord = null;

            showHintPath();
        }

        // When no cell was left to reveal, the call repeats; by then a completed word has cleared
        // hintWord, so the repeat starts on another remaining word or returns when none remain.
        if (!updated) {
            revealNextCell();
        }

        // Finishing a word through hints can also complete the level.
        celebrateCompletion();
        refreshLayer();
    }

    @Override
    public void onDetachedFromWindow() {
        // Recycles all three cached bitmaps, including the decoded blocked-cell image; the next
        // draw makes them again.
        if (bitmapCache != null && !bitmapCache.isEmpty()) {
            for (Bitmap bitmap : bitmapCache) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        boardBitmap = null;

        super.onDetachedFromWindow();
    }

    /**
     * Receives popups anchored to the grown board rect: show for a found level word, and
     * showBonusWord for a dictionary word that is not in the level.
     */
    public interface PopupListener {
        void show(String word, RectF rect);

        void showBonusWord(String word, RectF rect);
    }
}
