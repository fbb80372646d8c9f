/*
 * Runs a board game of word cells built from a level: associated words the player must touch and
 * opposite words to avoid. To build a board, onDraw splits the board into horizontal strips (the
 * list named columns has one entry per strip), places cells left to right in each strip with
 * widths in proportion to their text, and caches the background in a bitmap. Touches mark cells
 * inactive or failed and report to timerListener. A lift over a cell runs checkRoundFinished.
 * canPlay gates all touch input, and hintCell carries the hint between calls.
 */
package com.jalsario.words.game.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.activity.TimerBaseGameActivity;
import com.jalsario.words.model.oposite_words.JsonOppositeLevel;
import com.jalsario.words.model.oposite_words.OppositeGameCell;

import app.game.anim.view.OppositeWordsRefreshRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Board of word cells where every associated word must be touched and no opposite word may be;
 * cells are built on the first draw and laid out again on the first draw at each size.
 */
public class OppositeWordsGameView extends View {

    /**
     * While false, showHint returns at once and sends no hint path.
     */
    public boolean hintEnabled;
    public boolean noCellsToRemove;
    public JsonOppositeLevel level;
    /**
     * The associated cell a hint last pointed at; it is kept across calls and cleared when that
     * cell is touched.
     */
    public OppositeGameCell hintCell;
    public Bitmap boardBitmap;
    public TimerBaseGameActivity.TimerListener timerListener;
    /**
     * Every board bitmap built is kept here so onDetachedFromWindow can recycle them all.
     */
    public List<Bitmap> boardBitmaps;
    public List<NinePatchDrawable> backgroundDrawables;
    public Bitmap cellBitmap;
    public Paint fillPaint;
    public Paint borderPaint;
    public Paint textPaint;
    /**
     * allCells holds associated cells first, then opposite ones. All three lists must be assigned
     * before the first build.
     */
    public List<OppositeGameCell> associatedCells, oppositeCells, allCells;
    /**
     * Size of the last build; a mismatch with the current size starts a new layout, and zero
     * forces one.
     */
    public int viewWidth, viewHeight;

    /**
     * Loads the fourteen backgrounds, the cross bitmap and the font size limits. Each drawable
     * must be a nine-patch or the cast throws ClassCastException. The text size of 40 is replaced
     * when a board is built.
     */
    public OppositeWordsGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        borderPaint.setStrokeWidth(2);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(40);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.pt_sans_caption_bold);
        textPaint.setTypeface(typeface);

        boardBitmaps = new ArrayList<Bitmap>();

        backgroundDrawables = new ArrayList<NinePatchDrawable>();
        backgroundDrawables.add((NinePatchDrawable) getResources().getDrawable(R.drawable.opposite_cell_1));
        backgroundDrawables.add((NinePatchDrawable) getResources().getDrawable(R.drawable.opposite_cell_2));
        backgroundDrawables.add((NinePatchDrawable) getResources().getDrawable(R.drawable.opposite_cell_3));
        backgroundDrawables.add((NinePatchDrawable) getResources().getDrawable(R.drawable.opposite_cell_4));
        backgroundDrawables.add((NinePatchDrawable) getResources().getDrawable(R.drawable.opposite_cell_5));
        backgroundDrawables.add((NinePatchDrawable) getResources().getDrawable(R.drawable.opposite_cell_6));
        backgroundDrawables.add((NinePatchDrawable) getResources().getDrawable(R.drawable.opposite_cell_7));
        backgroundDrawables.add((NinePatchDrawable) getResources().getDrawable(R.drawable.opposite_cell_8));
        backgroundDrawables.add((NinePatchDrawable) getResources().getDrawable(R.drawable.opposite_cell_9));
        backgroundDrawables.add((NinePatchDrawable) getResources().getDrawable(R.drawable.opposite_cell_10));
        backgroundDrawables.add((NinePatchDrawable) getResources().getDrawable(R.drawable.opposite_cell_11));
        backgroundDrawables.add((NinePatchDrawable) getResources().getDrawable(R.drawable.opposite_cell_12));
        backgroundDrawables.add((NinePatchDrawable) getResources().getDrawable(R.drawable.opposite_cell_13));
        backgroundDrawables.add((NinePatchDrawable) getResources().getDrawable(R.drawable.opposite_cell_14));
        cellBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.opposite_cross);

        minTextSize = getResources().getDimension(R.dimen.opposite_min_text_size);
        maxTextSize = getResources().getDimension(R.dimen.opposite_max_text_size);
    }

    // Ends the round once every associated word is found and no opposite word was touched.
    public final void checkRoundFinished() {
        for (OppositeGameCell cell : associatedCells) {
            if (cell.isActive()) {
                canPlay = true;
                return;
            }
        }
        // Touching an opposite cell makes it inactive, so an inactive one here means a wrong word
        // was touched and completion is not reported.
        for (OppositeGameCell cell : oppositeCells) {
            if (!cell.isActive()) {
                canPlay = true;
                return;
            }
        }

        // Completion is reported only with a listener; without one, canPlay keeps its value.
        if (timerListener != null) {
            timerListener.onLevelComplete();
            canPlay = false;
        }
    }

    /**
     * Removes any off-screen layer so the view draws without one, then asks for a redraw;
     * onTouchEvent calls this after each touch on a cell.
     */
    public final void resetLayer() {
        if (getLayerType() != LAYER_TYPE_NONE) {
            setLayerType(LAYER_TYPE_NONE, null);
        }

        invalidate();
    }

    /**
     * Points at an associated cell still to be found: the cached hintCell if there is one, else
     * the first active cell in list order. onPathFound gets a path from the top centre of the
     * cell's rect to its centre; when no active associated cell remains, timerListener.onFinish
     * runs instead.
     */
    public final void showHint() {
        if (!hintEnabled) {
            return;
        }
        if (hintCell == null) {
            for (OppositeGameCell cell : associatedCells) {
                if (cell.isActive()) {
                    hintCell = cell;
                    break;
                }
            }
        }
        if (hintCell == null) {
            timerListener.onFinish();
        } else {
            Path hintPath = new Path();
            hintPath.moveTo(hintCell.getRect().centerX(), hintCell.getRect().top);
            hintPath.lineTo(hintCell.getRect().centerX(), hintCell.getRect().centerY());
            if (timerListener != null) {
                timerListener.onPathFound(hintPath);
            }

        }
    }

    /**
     * The goal is the number of associated cells as a float: six associated words give 6.0.
     */
    public float getGoal() {
        return associatedCells.size();
    }

    @Override
    public void onDetachedFromWindow() {
        if (boardBitmaps != null && !boardBitmaps.isEmpty()) {
            // Every board bitmap built by onDraw is recycled here, so none may be drawn after
            // detach; the stored size is forgotten so that the next draw builds the board again.
            for (Bitmap bitmap : boardBitmaps) {
                bitmap.recycle();
            }
        }
        viewWidth = 0;

        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the view has a non-zero size and a level.
        if (!(this.getWidth() > 0 && this.getHeight() > 0) || level == null) {
            return;
        }
        //create board
        if ((viewWidth != getWidth()) || (viewHeight != getHeight())) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            RectF boardRect = new RectF(
                    viewWidth * (float) (0.05),
                    viewHeight * (float) (0.05),
                    viewWidth * (float) (0.95),
                    viewHeight * (float) (0.95)
            );

            // One clock-based seed, printed to standard error, feeds every shuffle, background
            // pick and inset of this build.
            long seed = System.currentTimeMillis();
            System.err.println("seed = " + seed);
            Random random = new Random(seed);
            // associatedCells, oppositeCells and allCells must already be assigned, since cells
            // are appended to them here. They are made once per level: a later build at another
            // size lays the same cells out again, touched and removed ones as they are.
            if (allCells.isEmpty()) {
                for (String word : level.getAssociatedWords()) {
                    String realWord = word.trim().toUpperCase();
                    associatedCells.add(new OppositeGameCell(realWord,
                            true,
                            false,
                            backgroundDrawables.get(random.nextInt(backgroundDrawables.size())),
                            cellBitmap));
                }
                for (String word : level.getOppositeWords()) {
                    String realWord = word.trim().toUpperCase();
                    oppositeCells.add(new OppositeGameCell(realWord,
                            true,
                            false,
                            backgroundDrawables.get(random.nextInt(backgroundDrawables.size())),
                            cellBitmap));
                }
            }

            allCells.clear();
            allCells.addAll(associatedCells);
            allCells.addAll(oppositeCells);

            //ArrayList for cells with several words and for 1-word cells
            List<OppositeGameCell> multipleWordCells = new ArrayList<OppositeGameCell>();
            List<OppositeGameCell> singleWordCells = new ArrayList<OppositeGameCell>();

            int levelNumberOfWords = 0;
            // Counted in words, not cells: a three-word cell adds 3 and goes to multipleWordCells,
            // a one-word cell adds 1.
            for (OppositeGameCell cell : allCells) {
                int i = cell.getWords().length;
                levelNumberOfWords += i;
                if (i == 1) {
                    singleWordCells.add(cell);
                } else {
                    multipleWordCells.add(cell);
                }
            }

            //select number of columns
            int numcols = 6;
            // For example, 12 words give 5 strips; 10 or fewer give 4, and more than 13 give 6.
            if (levelNumberOfWords <= 10) {
                numcols = 4;
            } else if (levelNumberOfWords <= 13) {
                numcols = 5;
            }

            //ArrayList for #words in column
            ArrayList<Integer> columns = new ArrayList<Integer>();
            // Words are spread as evenly as possible, the first strips taking the remainder before
            // shuffling: 12 words in 5 strips give [3, 3, 2, 2, 2].
            int i = levelNumberOfWords / numcols;
            int j = 0;
            while (j < numcols) {
                columns.add(i);
                j++;
            }

            int remainder = levelNumberOfWords % numcols;
            int k = 0;
            while (k < remainder) {
                columns.set(k, columns.get(k) + 1);
                k++;
            }

            //Fill columns with words: a multi-word cell takes the first or last slot of two neighbouring columns of equal length
            ArrayList<Point> multipleWordsPositions = new ArrayList<Point>();
            boolean isColumnsFilled = false;
            // Each try reshuffles the strip lengths and collects every index i whose length equals
            // that of i + 1; [2, 3, 3, 2, 2] gives 1 and 3. A multi-word cell at Point(i, slot)
            // spans strips i and i + 1 at that slot, and equal lengths give the last slot the same
            // index in both. The loop repeats with a new shuffle until every multi-word cell has a
            // position.
            while (!isColumnsFilled) {
                multipleWordsPositions.clear();
                Collections.shuffle(columns, random);
                ArrayList<Integer> equalPairs = new ArrayList<Integer>();
                i = 0;
                while (i < columns.size() - 1) {
                    // The ++i inside the comparison moves i on by one per pass, so overlapping
                    // pairs such as 1 and 2 both count.
                    if (columns.get(i).intValue() == columns.get(++i).intValue()) {
                        equalPairs.add(i - 1);
                    }
                }
                if (equalPairs.size() >= multipleWordCells.size()) {
                    Collections.shuffle(equalPairs, random);
                    i = 0;
                    while (i < multipleWordCells.size()) {
                        boolean bottomFree = true;
                        boolean topFree = true;
                        // An end is blocked when a neighbouring index already holds a multi-word
                        // cell at that end, since a cell at i - 1 covers strip i and one at i + 1
                        // covers strip i + 1.
                        if (multipleWordsPositions.contains(new Point(equalPairs.get(i).intValue() - 1, 0)) || multipleWordsPositions.contains(new Point(equalPairs.get(i).intValue() + 1, 0))) {
                            topFree = false;
                        }
                        if (multipleWordsPositions.contains(new Point(equalPairs.get(i).intValue() - 1, columns.get(equalPairs.get(i).intValue()) - 1)) || multipleWordsPositions.contains(new Point(equalPairs.get(i).intValue() + 1, columns.get(equalPairs.get(i).intValue()) - 1))) {
                            bottomFree = false;
                        }
                        // With both ends free a coin flip picks one; with neither free the pair is
                        // passed over, which leaves fewer positions than cells and forces another
                        // try.
                        if (topFree && bottomFree) {
                            if (!random.nextBoolean()) {
                                multipleWordsPositions.add(new Point(equalPairs.get(i).intValue(), columns.get(equalPairs.get(i).intValue()) - 1));
                                i++;
                                continue;
                            }
                            multipleWordsPositions.add(new Point(equalPairs.get(i).intValue(), 0));
                            ++i;
                            continue;
                        }
                        if (topFree) {
                            multipleWordsPositions.add(new Point(equalPairs.get(i).intValue(), 0));
                            ++i;
                        } else {
                            if (!bottomFree) {
                                ++i;
                                continue;
                            }
                            multipleWordsPositions.add(new Point(equalPairs.get(i).intValue(), columns.get(equalPairs.get(i)) - 1));
                            ++i;
                        }
                    }
                    if (multipleWordsPositions.size() == multipleWordCells.size()) {
                        isColumnsFilled = true;
                    }
                }
            }
            // The passes below consume both lists in order, so shuffling them here decides which
            // word lands in which slot.
            Collections.shuffle(singleWordCells, random);
            Collections.shuffle(multipleWordCells, random);
            // A board 900 px tall with 5 strips gives strips 180 px tall.
            float bandHeight = boardRect.height() / (float) numcols;
            int currentSingleWordPosition = 0;
            int currentMultipleWordPosition = 0;
            // Widths are measured at a fixed size of 50, so only their ratios matter.
            float textSize = 50;
            textPaint.setTextSize(textSize);
            float[][] widths = new float[columns.size()][];
            for (int tempI = 0; tempI < columns.size(); tempI++) {
                // The array may already exist, made by the previous strip for the multi-word cells
                // that reach into this one.
                if (widths[tempI] == null)
                    widths[tempI] = new float[columns.get(tempI)];

                float factor = 0, maxX = 0;
                int localCurrentSingleWordPosition = 0;
                for (int tempJ = 0; tempJ < widths[tempI].length; tempJ++) {
                    // An entry above zero here is a share of the board width inherited from a
                    // multi-word cell of the previous strip. factor sums these shares, while maxX
                    // sums the raw pixel widths of the cells this strip starts.
                    if (widths[tempI][tempJ] > 0)
                        factor += widths[tempI][tempJ];
                    else {
                        OppositeGameCell cell;
                        boolean isMultipleWord = multipleWordsPositions.contains(new Point(tempI, tempJ));
                        // This pass only looks ahead at the cells the placement pass will take:
                        // singles at a local offset from currentSingleWordPosition, and a
                        // multi-word cell at currentMultipleWordPosition. Each index appears once
                        // in equalPairs, so a strip starts at most one multi-word cell.
                        if (isMultipleWord)
                            cell = multipleWordCells.get(currentMultipleWordPosition);
                        else {
                            cell = singleWordCells.get(currentSingleWordPosition + localCurrentSingleWordPosition);
                            localCurrentSingleWordPosition++;
                        }
                        if (cell.getWord().contains(" ")) {
                            for (String word : cell.getWords()) {
                                float cellTextWidth = textPaint.measureText(word);
                                if (cellTextWidth > widths[tempI][tempJ]) {
                                    widths[tempI][tempJ] = cellTextWidth;
                                }
                            }
                        } else
                            widths[tempI][tempJ] = textPaint.measureText(cell.getWord());

                        maxX += widths[tempI][tempJ];

                        if (isMultipleWord) {
                            if (widths[tempI + 1] == null) {
                                widths[tempI + 1] = new float[columns.get(tempI + 1)];
                            }
                            // Copying the raw width to the same slot of the next strip marks that
                            // slot as taken; the share computed below replaces it.
                            widths[tempI + 1][tempJ] = widths[tempI][tempJ];
                        }
                    }
                }
                // turn measured text widths into shares of the board width, leaving the shares
                // already taken by multi-word cells of the previous column
                float multiplyFactor = maxX / (1 - factor);
                for (int tempJ = 0; tempJ < widths[tempI].length; tempJ++) {

                    // Shares are at most 1 and raw widths are larger, so only raw entries are
                    // converted. Each new share is also passed on to the next strip's copy of a
                    // multi-word slot.
                    if (widths[tempI][tempJ] > 1) {
                        widths[tempI][tempJ] = widths[tempI][tempJ] / multiplyFactor;
                        if (tempI < columns.size() - 1 && widths[tempI + 1] != null && widths[tempI + 1][tempJ] > 0)
                            widths[tempI + 1][tempJ] = widths[tempI][tempJ];
                    }
                }

                float currentWidth = boardRect.left;
                for (int tempJ = 0; tempJ < widths[tempI].length; tempJ++) {
                    OppositeGameCell cell;
                    if (multipleWordsPositions.contains(new Point(tempI - 1, tempJ)))
                        // slot is covered by a multi-word cell of the previous column
                        currentWidth = boardRect.width() * widths[tempI][tempJ] + currentWidth;
                    else {
                        float cellWidth = boardRect.width() * widths[tempI][tempJ];
                        double heightInsetFactor;
                        if (multipleWordsPositions.contains(new Point(tempI, tempJ))) {
                            cell = multipleWordCells.get(currentMultipleWordPosition);
                            currentMultipleWordPosition++;
                            System.err.println(" currentMultipleWordPosition1  " + tempI + " - " + tempJ);
                            System.err.println(" currentMultipleWordPosition2  " + (tempI + 1) + " - " + tempJ);
                            heightInsetFactor = 0.06;
                        } else {
                            cell = singleWordCells.get(currentSingleWordPosition);
                            System.err.println(" currentSingleWordPosition  " + tempI + " - " + tempJ);
                            heightInsetFactor = 0.14;
                            currentSingleWordPosition++;
                        }
                        // A rect spans one strip, or two for a multi-word cell: strip 1 with 180
                        // px strips and a board top of 50 gives top 230 and bottom 410, or 590.
                        float left = currentWidth, bottom;
                        if (multipleWordsPositions.contains(new Point(tempI, tempJ))) {
                            bottom = boardRect.top + bandHeight * (tempI + 2);
                        } else {
                            bottom = boardRect.top + bandHeight * (tempI + 1);
                        }
                        float right = currentWidth + cellWidth;
                        float top = boardRect.top + bandHeight * tempI;
                        cell.setRect(new RectF(left, top, right, bottom));
                        currentWidth = left + cellWidth;
                        // Each side moves in by 1% of the size plus a random part, below 6% of the
                        // width across and below 14% of the height down, or 6% for a two-strip
                        // cell. A single 300 by 100 px cell gets 3 to 20 px across and 1 to 14 px
                        // down.
                        cell.getRect().inset((float) (random.nextInt((int) (cell.getRect().width() * 0.06)))
                                        + cell.getRect().width() * ((float) (0.01)),
                                (float) (random.nextInt((int) (cell.getRect().height() * heightInsetFactor)))
                                        + cell.getRect().height() * ((float) (0.01)));

                        // largest font size within the limits that lets every word fit 80% of the cell width
                        Paint paint = textPaint;
                        float minFontSize = minTextSize;
                        float maxFontSize = maxTextSize;
                        float boxWidth = cell.getRect().width() * 0.8f;
                        float maxSquareSize = Float.MAX_VALUE;
                        String[] words = cell.getWords();
                        for (String word : words) {
                            // Each word is measured at 10 px and scaled linearly, then clamped to
                            // the dimension limits: a 50 px measurement in a 200 px box gives 40.
                            float textSizeIn = 10f;
                            paint.setTextSize(textSizeIn);
                            float wordWidth = paint.measureText(word);
                            float multiplier = boxWidth / wordWidth;
                            float newTextSize = Math.max(Math.min((textSizeIn * multiplier), maxFontSize), minFontSize);
                            paint.setTextSize(newTextSize);
                            float currentSquareSize = paint.getTextSize();
                            if (currentSquareSize < maxSquareSize)
                                maxSquareSize = currentSquareSize;
                        }

                        cell.setFontSize(maxSquareSize);
                    }
                }
            }

            float boardWidth = boardRect.width();
            // The background is drawn 2% of the board width larger on each side than the area the
            // cells were laid out in.
            boardRect.inset(-boardRect.width() * (float) 0.02, -boardRect.width() * (float) 0.02);
            RectF rectF = new RectF(boardRect);
            rectF.inset(0f, -boardWidth * 0.01f);
            rectF.offset(0f, -boardWidth * 0.005f);
            // The background goes at alpha 200 into a view-sized ARGB_4444 bitmap, which is
            // recorded for recycling on detach.
            boardBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            Canvas boardCanvas = new Canvas(boardBitmap);
            borderPaint.setAlpha(200);
            boardCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.opposite_board), null, boardRect, borderPaint);
            borderPaint.setAlpha(255);
            boardBitmaps.add(boardBitmap);
            for (OppositeGameCell cell : allCells) {
                cell.reveal();
            }
            postDelayed(new OppositeWordsRefreshRunnable(this), 2500);
        }

        // Every frame draws the cached background first, then each cell over it.
        canvas.drawBitmap(boardBitmap, 0, 0, borderPaint);
        for (OppositeGameCell cell : allCells) {
            cell.draw(canvas, fillPaint, textPaint);
        }
    }

    public float minTextSize;
    public float maxTextSize;
    public boolean canPlay = true;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on a press while play is locked means the view gets no more events from
        // that gesture.
        if (!canPlay) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        OppositeGameCell hitCell = null;
        // The first cell in allCells whose rect holds the point is taken, so where rects overlap,
        // an associated cell wins over an opposite one.
        for (OppositeGameCell cell : allCells) {
            if (cell.getRect().contains(x, y)) {
                hitCell = cell;
                break;
            }
        }
        if ((hitCell != null) && (!hitCell.isAnimating())) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (oppositeCells.contains(hitCell)) {
                        // touching an opposite word fails the round
                        if (timerListener != null) {
                            // A touched opposite cell is marked failed and reported through
                            // onWrongWord, and play locks. Without a listener the touch changes
                            // nothing.
                            hitCell.setActive(false);
                            hitCell.setFailed(true);
                            timerListener.onWrongWord();
                            canPlay = false;
                        }
                    } else {
                        if (timerListener != null) {
                            // onCorrectWord fires only on the first touch of an associated cell, because
                            // the cell turns inactive right after.
                            if (hitCell.isActive()) {
                                timerListener.onCorrectWord();
                            }
                            hitCell.setActive(false);
                        }
                    }
                    // Touching the hinted cell clears the cached hint, so with hints enabled
                    // showHint picks the next active associated cell, or calls onFinish when none
                    // is left.
                    if (hitCell.equals(hintCell)) {
                        hintCell = null;
                    }
                    showHint();
                    break;
                case MotionEvent.ACTION_UP:
                    // The round is checked on a lift only when the lift lands on a cell that is
                    // not animating.
                    checkRoundFinished();
                    break;
            }
            resetLayer();
        }
        return true;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }
}
